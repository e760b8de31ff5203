/*
 * Runs the background part of a recent-content alarm broadcast. It builds suggestions, then shows
 * a notification on the main thread unless the delay is negative. Any throwable is reported. The
 * pending broadcast result is always finished and the scope cancelled.
 */
package app.notifications.recentcontent

import android.content.BroadcastReceiver
import com.tordato.countryradios.notifications.recentcontent.RecentContentAlarmReceiver
import crash.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

internal class RecentContentAlarmWork(
    private val receiver: RecentContentAlarmReceiver,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        try {
            val buildSuggestionsUseCase = RecentContentAlarmReceiver.buildSuggestionsUseCase(
                receiver
            )

            val nonEmptyRecentContent = buildSuggestionsUseCase()

            // A negative delay skips the notification, but the finally block still runs.
            if (nonEmptyRecentContent.scheduleDelaySeconds < 0)
                return

            withContext(Dispatchers.Main) {
                RecentContentAlarmReceiver.showNotification(receiver, nonEmptyRecentContent)
            }
        }
        catch (e: Throwable) {
            ErrorReporter.getInstance().report(e)
        }
        finally {
            // finish() tells the system the asynchronous broadcast is done and must run on every
            // path; the scope is cancelled only afterwards.
            pendingResult.finish()
            scope.cancel("Reached finally block in AlarmReceiver")
        }
    }
}
