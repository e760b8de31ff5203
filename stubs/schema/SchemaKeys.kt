// Compile-time stand-ins for kotlinx.serialization's descriptor schema cache keys and value factory
// that app/holder/TaggedHolder.kt's cache case (never constructed by the app) copies.
package schema

object SchemaKeys {
    val defaultKey: Any
        get() = throw UnsupportedOperationException("kotlinx.serialization internal: not reachable from the app")
}
