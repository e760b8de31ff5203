// Compile-time stand-in for ExoPlayer's Util.SDK_INT read, under the name
// app/dispatch2/DispatchRunnable.kt's kinds 0 and 9 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package util

object PlayerUtil {
    @JvmStatic
    val sdkVersion: Int get() = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
