// Compile-time stand-in for Timber's tree (its Forest and debug call under obfuscated names) as
// app/location/ListenerAdapter.kt's home-tab branch of onHomeItemSelected names it. No
// ListenerAdapter of the app holds a home tab fragment: nothing here runs.
package app.logging

/** Stand-in; see the top of this file. */
object DebugLog {
    @JvmField
    val a = Tree()

    /** Stand-in for the tree's debug log. */
    class Tree {
        fun a(message: String): Unit =
            throw UnsupportedOperationException("Timber internal: not reachable from the app")
    }
}
