// Compile-time stand-in for the builder lambda of kotlinx.serialization's object serializer (kind
// 7), under the name app/ads/mraid/AdLazyInitializer.kt uses;
// the app never constructs app/ads/mraid/AdLazyInitializer.kt, whose kinds 2 and 3 copy
// kotlinx.serialization's enum and object serializers: nothing here runs.
package app.builders

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Stand-in for the builder lambda of [kind] over [owner]. */
class DescriptorBuilderAction(owner: Any?, kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    init {
        unreachable()
    }

    override fun invoke(builder: ClassSerialDescriptorBuilder): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
