// Compile-time stand-in for a library popup and its options, which app/dispatch5/ViewTouchListener.kt's
// kind 4 dismisses on an outside touch; the app never constructs that holder: nothing here runs.
package popup

/** Stand-in for the popup. */
class PopupHolder private constructor() {
    val options: Options get() = unreachable()

    fun dismiss(): Unit = unreachable()

    /** Stand-in for the popup's options. */
    class Options private constructor() {
        val dismissWhenTouchOutside: Boolean get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
