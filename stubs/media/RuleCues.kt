// Compile-time stand-ins for the Facebook SDK's model listener and its file-name builder, under
// the names app/rules/RuleCacheLoader.kt uses;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package media

/** Stand-in for a listener handed the loaded items. */
interface CueListener {
    fun onCues(cues: List<Any?>)
}

/** Stand-in for the file-name builder. */
object HashUtils {
    @JvmStatic
    fun appendToString(suffix: String, value: Any?, builder: StringBuilder): String =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
