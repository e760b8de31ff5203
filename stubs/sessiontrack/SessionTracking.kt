/*
 * Compile-time stand-ins for the Facebook SDK's activity lifecycle tracker (its private current
 * session and app id) and session logger, which app.cast2.CastSeekTask's kind 1 (a copy of the
 * SDK's session tracking) uses. The app only constructs CastSeekTask with kind 0, so these are not
 * reached; their members throw.
 */
package sessiontrack

import android.content.Context
import androidx.recyclerview.widget.b_2

private fun facebookInternal(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")

object SessionTracker {
    var currentSession: b_2?
        get() = facebookInternal()
        set(value) = facebookInternal()

    val appId: String?
        get() = facebookInternal()
}

object SessionLogger {
    fun onSessionStart(context: Context?, activityName: String, appId: String?): Unit = facebookInternal()

    fun onSessionEnd(activityName: String, session: b_2?, appId: String?): Unit = facebookInternal()
}
