package app.diag

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import android.os.SystemClock
import org.json.JSONArray
import org.json.JSONObject
import player.ExoPlayerEventListener

/**
 * A video test as its player's analytics listener sees it: the named events it records, each with
 * its params and the time since the test started, the errors the player reports and the video's
 * size. [ExoPlayerWrapper] plays the video and turns the events into the measurement.
 */
abstract class Player {
    /** Hears how the test goes and gets its result; cleared when the job reports. */
    @Volatile
    @JvmField
    var listener: ExoPlayerEventListener? = null

    /** When the test started (uptime); events are timed from it. */
    @JvmField
    var startTime: Long = 0L

    /** The recorded events, in order. */
    @JvmField
    val events = JSONArray()

    @JvmField
    var videoWidth: Int = 0

    @JvmField
    var videoHeight: Int = 0

    /** Records the event [name] with [params] (none for null). */
    open fun addEvent(name: String, params: List<EventParam>?) {
        val event = JSONObject()
        event.put("NAME", name)
        event.put("TIME", SystemClock.uptimeMillis() - startTime)
        params?.forEach { event.put(it.name, it.value?.toString()) }
        synchronized(events) { events.put(event) }
        Logger2.v("VideoTest", "addEvent: $event")
    }

    /** The player failed with [errorCode] at [eventTime]. */
    abstract fun reportError(eventTime: EventTime, errorCode: Int)

    /**
     * Loads and plays [url] on the caller's thread: the form app.executor.TaskRunnable's kind 19
     * calls. Nothing constructs that kind ([ExoPlayerWrapper] plays on its own thread), so these throw.
     */
    open fun prepare(url: String?): Unit = throw UnsupportedOperationException("the video test plays on its own thread")

    open fun play(url: String?): Unit = throw UnsupportedOperationException("the video test plays on its own thread")

    /** The video's size changed. */
    open fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    companion object {
        /**
         * Whether the video on [platform] has to be resolved by the remote URL endpoint: Twitch has
         * no local getter, and YouTube without a parser version (0 or less) has none either.
         */
        @JvmStatic
        fun isRemoteUrlRequired(platform: VideoPlatform, youtubeParserVersion: Int): Boolean =
            platform == VideoPlatform.TWITCH || (platform == VideoPlatform.YOUTUBE && youtubeParserVersion <= 0)

        /** The params that place an event in the playback: its time, position and buffer. */
        @JvmStatic
        fun eventTimeParams(eventTime: EventTime): ArrayList<EventParam> = arrayListOf(
            EventParam("REALTIME_MS", eventTime.realtimeMs),
            EventParam("CURRENT_PLAYBACK_POSITION_MS", eventTime.currentPlaybackPositionMs),
            EventParam("TOTAL_BUFFERED_DURATION_MS", eventTime.totalBufferedDurationMs),
        )

        /** The params of a media format (none for null). */
        @JvmStatic
        fun formatParams(format: Format?): ArrayList<EventParam> =
            if (format == null) ArrayList() else arrayListOf(
                EventParam("MIME", format.sampleMimeType ?: format.containerMimeType),
                EventParam("CODECS", format.codecs),
                EventParam("BITRATE", format.bitrate),
                EventParam("WIDTH", format.width),
                EventParam("HEIGHT", format.height),
                EventParam("FRAME_RATE", format.frameRate),
            )

        /**
         * The params of a load in the form of ExoPlayer before 2.12, which ExoPlayer 2.19.1 never
         * reports: only the event time is known.
         */
        @JvmStatic
        fun loadParams(eventTime: EventTime, loadEventInfo: Any?, mediaLoadData: Any?): ArrayList<EventParam> =
            eventTimeParams(eventTime)

        /** The params of a load: what was loaded from where, how much and for how long. */
        @JvmStatic
        fun loadDataParams(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData): ArrayList<EventParam> {
            val params = arrayListOf(
                EventParam("URI", loadEventInfo.uri),
                EventParam("BYTES_LOADED", loadEventInfo.bytesLoaded),
                EventParam("LOAD_DURATION_MS", loadEventInfo.loadDurationMs),
                EventParam("DATA_TYPE", mediaLoadData.dataType),
                EventParam("TRACK_TYPE", mediaLoadData.trackType),
            )
            params.addAll(eventTimeParams(eventTime))
            return params
        }
    }
}
