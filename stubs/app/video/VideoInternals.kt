// Compile-time stand-ins for the diagnostics SDK's player source base and video logger that
// app/wiring/ProviderThunk.kt's kind 26 uses. The app constructs no ProviderThunk of kind 26:
// nothing here runs.
package app.video

/** Stand-in; see the top of this file. */
open class PlayerSourceBase {
    companion object {
        @JvmStatic
        fun clearEvent(source: PlayerSourceBase, name: String): Unit = unreachable()
    }
}

/** Stand-in; see the top of this file. */
object Logger3 {
    @JvmStatic
    fun log(tag: String, message: String): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("video SDK internal: not reachable from the app")
