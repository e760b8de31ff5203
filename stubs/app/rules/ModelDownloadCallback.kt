// Compile-time stand-in for the Facebook SDK's model download callback (TaskCallback kind 23),
// which app/rules/RuleCacheLoader.kt builds; the app never constructs RuleCacheLoader, which copies
// the SDK's on-device model loader: nothing here runs.
package app.rules

import callbacks.TaskCallback
import java.io.File

fun TaskCallback.onTaskCompleted(file: File): Unit =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
