// Compile-time stand-in for the defaults that app/wiring/ProviderThunk.kt's kind 10 reads (and
// leaves unused). The app constructs no ProviderThunk of kind 10: nothing here runs.
package app.content

/** Stand-in; see the top of this file. */
class ContentDefaults private constructor() {
    companion object {
        @JvmStatic
        val instance: ContentDefaults get() = throw UnsupportedOperationException("not reachable from the app")
    }
}
