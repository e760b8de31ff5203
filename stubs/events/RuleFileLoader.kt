// Compile-time stand-in for the Facebook SDK's download completion callback, under the name
// app/rules/RuleCacheLoader.kt implements;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package events

import java.io.File

/** Stand-in for the callback told of a downloaded [file]. */
interface RuleFileLoader {
    fun onTaskCompleted(file: File)
}
