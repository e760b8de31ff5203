// Compile-time stand-in for the Facebook SDK's crash shield, under the name
// app/rules/RuleCacheLoader.kt uses;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package safety

/** Stand-in for the crash shield. */
object Safety {
    @JvmStatic
    fun isDisabled(type: Class<*>): Boolean = unreachable()

    @JvmStatic
    fun report(type: Class<*>, error: Throwable): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
