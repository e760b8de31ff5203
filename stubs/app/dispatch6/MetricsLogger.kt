// Stand-in for Firebase In-App Messaging (not served here): its metrics logger.
package app.dispatch6

import android.util.Log
import app.inapp.MessageInfo
import app.util3.AnalyticsEvent
import app.util3.DefaultTaskItems
import app.util3.DismissKind
import app.util3.EpisodeResult
import app.util3.RenderErrorKind

/** Logs message events through [engagementLogger]. */
class MetricsLogger(val engagementLogger: EngagementLogger) {

    /** Takes an event's bytes; the stand-in writes them to the Android log. */
    fun interface EngagementLogger {
        fun log(bytes: ByteArray)

        companion object {
            @JvmField
            val ANDROID_LOG = EngagementLogger { Log.d("FIAM.Metrics", String(it, Charsets.UTF_8)) }
        }
    }

    /** Builds the event of a message. */
    class EventBuilder(private val campaignId: String, private val projectNumber: String) {
        private var dismissType: DismissKind? = null
        private var renderError: RenderErrorKind? = null

        fun setDismissType(type: DismissKind?) {
            dismissType = type
        }

        fun setRenderError(error: RenderErrorKind?) {
            renderError = error
        }

        fun build(): Any = AnalyticsEvent(campaignId, projectNumber, dismissType, renderError)
    }

    /** A new event of [message] for the project [projectNumber]. */
    fun newEventBuilder(message: MessageInfo, projectNumber: String): EventBuilder =
        EventBuilder(message.campaignId, projectNumber)

    companion object {
        @JvmField
        val dismissTypes: Map<EpisodeResult, DismissKind> = EpisodeResult.values().associateWith { DismissKind.valueOf(it.name) }

        @JvmField
        val renderErrors: Map<DefaultTaskItems, RenderErrorKind> =
            DefaultTaskItems.values().associateWith { RenderErrorKind.valueOf(it.name) }
    }
}
