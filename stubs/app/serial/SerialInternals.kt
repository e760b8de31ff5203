// Compile-time stand-ins for kotlinx.serialization's internal enum descriptor, plugin-generated
// descriptor, enum serializer and object serializer, under the names
// app/ads/mraid/AdLazyInitializer.kt uses;
// the app never constructs app/ads/mraid/AdLazyInitializer.kt, whose kinds 2 and 3 copy
// kotlinx.serialization's enum and object serializers: nothing here runs.
package app.serial

/** Stand-in for the plugin-generated descriptor. */
open class GeneratedDescriptor {
    init {
        unreachable()
    }

    fun addElement(name: String, isOptional: Boolean): Unit = unreachable()
}

/** Stand-in for the enum descriptor named [name] with [elementsCount] entries. */
class EnumTypeDescriptor(name: String, elementsCount: Int) : GeneratedDescriptor()

/** Stand-in for the enum serializer and its [values]. */
class EnumTypeSerializer private constructor() {
    val values: Array<out Enum<*>> get() = unreachable()
}

/** Stand-in for the object serializer. */
class SingletonSerializer private constructor()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
