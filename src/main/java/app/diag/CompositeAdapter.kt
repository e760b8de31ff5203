/*
 * Wraps one untyped object held in delegate and implements many unrelated callback interfaces
 * around it, with each method casting delegate to the one type it needs. An instance therefore
 * serves only the methods that match the object it was built with. The groups are: notification
 * bundle parameters read through getParam, reads from an InflatingBuffer with CRC and byte-count
 * tracking, a fixed single-segment DASH index and single-event subtitle, and menu hover delays.
 * The rest are window insets, Room migrations, stream URL rewriting, player error handling and
 * media browser results. The constructors decide what delegate holds, and because it is a public
 * var a caller can replace it later.
 */
package app.diag

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.analytics2.AnalyticsTracker
import app.componentholder.ContainerHolder
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.coroutines.Launcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import app.dashsource.DashMediaPeriod
import app.debug.DebugLog
import app.extractor.ExtractorFactory
import app.gzip.InflatingBuffer
import app.insets.InsetsListener
import app.insets.WindowInsetsData
import app.layout.InsetsLayout
import com.google.android.exoplayer2.upstream.Loader
import app.logging.Logger
import app.media2.Playable
import app.media2.PodcastEpisode
import app.media2.Radio
import app.menu.CascadingPopup
import app.menu.ShownMenuInfo
import androidx.room.migration.Migration
import app.playback.CoroutineContexts
import app.playback.NetworkUnreachableCoroutine
import app.playback.PlayerErrorCoroutine
import app.playback.RadioPresenter
import app.popup.MenuHoverListener
import app.popup.PopupListener
import app.prefs.PreferenceUtils
import app.ads3.RadioApplication
import app.streaming.StreamUrlRewriter
import app.tagging.TagFilter
import app.tagging.TaggedItem
import app.tasks.DispatchRunnable
import com.google.android.exoplayer2.text.Subtitle
import app.timesync.TimeSyncClient
import app.holder.TaggedHolder
import app.upstream.LoadErrorAction
import app.util.Casts
import com.criteo.publisher.model.CdbResponseSlot
import com.facebook.FacebookSdk
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.google.common.util.concurrent.c_2
import com.tappx.image.h1
import java.io.IOException
import java.lang.reflect.Type
import java.time.Duration
import java.time.Instant
import java.util.ArrayList
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import com.tordato.countryradios.R

/**
 * delegate is the only state, and it is mutable and exposed to Java as a field; a method whose
 * cast does not match the delegate's real type fails with ClassCastException.
 */
class CompositeAdapter(@JvmField var delegate: Any?) : Loader.Callback<Loader.Loadable>,
    com.criteo.publisher.a_2, com.tappx.a.d8_2,
    TagFilter, InsetsListener, MenuHoverListener, ComponentFactory, DashSegmentIndex,
    PopupListener, StreamUrlRewriter, Subtitle, ExtractorFactory {

    /**
     * The same ContainerHolder is registered with the container and returned, so the caller and
     * the container share one instance.
     */
    override fun adapt(container: ComponentContainer): Any {
        val holder = ContainerHolder(container)
        container.register(com.tappx.image.A0_2(holder))
        return holder
    }

    /**
     * Compares by identity, so a tag that is equal to the delegate but is a different object is
     * rejected.
     */
    override fun apply(item: TaggedItem): Boolean {
        return item.getTag() === delegate
    }

    /**
     * Rebuilds the query in the order of the parameter names, copying each value unchanged unless
     * it is exactly the placeholder; a name that appears twice ends up once, carrying its first
     * value, because the names come back as a set.
     */
    override fun rewriteUrl(streamToPlay: String): String {
        val uri = Uri.parse(streamToPlay)
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            var value = uri.getQueryParameter(name)
            // The listener id placeholder is replaced by a persisted per-install id
            if (value == "\${TRITON_LSID}") {
                // On this path delegate must be the Application, since it is the context for the
                // preference calls.
                val application = delegate as Application
                var uuid = PreferenceUtils.getStringPreference(application, R.string.pref_key_diag_uuid, null)
                // The id is created once, uppercased, and stored, so every later rewrite reuses
                // the same id across launches.
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString().uppercase(Locale.US)
                    PreferenceUtils.putStringPreference(application, R.string.pref_key_diag_uuid, uuid)
                }
                // The value matched the placeholder exactly, so the result is just "app:" followed
                // by the stored id.
                value = value.replace("\${TRITON_LSID}", "app:$uuid")
            }
            builder.appendQueryParameter(name, value)
        }
        return builder.build().toString()
    }

    /**
     * Removes only messages posted with this menu as their token, which is how postDelayedRemoval
     * posts its delayed runnable.
     */
    override fun removeCallbacks(menu: MenuBuilder, item: MenuItem) {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Copies the left, top and right insets onto the layout and reapplies them; the bottom inset
     * is not copied, and the same insets object is returned.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val left = insets.leftInset()
        (delegate as InsetsLayout).apply {
            insetLeft = left
            insetTop = insets.topInset()
            insetRight = insets.rightInset()
            applyInsets()
        }
        return insets
    }

    /**
     * delegate maps a start version to a TreeMap from end version to migration. For example, 1→2
     * and 1→3 share the inner map under 1, sorted by 2 and 3. A second migration with the same
     * start and end replaces the first after a warning.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val map: TreeMap<Int, Migration> =
                (delegate as LinkedHashMap<Int, TreeMap<Int, Migration>>)
                    .getOrPut(migration.startVersion) { TreeMap<Int, Migration>() }
            if (map.containsKey(migration.endVersion)) {
                Log.w("ROOM", "Overriding migration ${map[migration.endVersion]} with $migration")
            }
            map[migration.endVersion] = migration
        }
    }

    /**
     * This index describes exactly one segment: number 0, starting at time 0 and lasting the whole
     * period, whose URL is the delegate.
     */
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1
    }

    /**
     * Returns the delegate's cue list whatever the time; with one event at time 0 and a next-event
     * index of -1, no event lies after any time.
     */
    override fun getCues(timeUs: Long): List<com.google.android.exoplayer2.text.Cue> {
        return delegate as List<com.google.android.exoplayer2.text.Cue>
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun getEventTime(index: Int): Long {
        return 0
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return -1
    }

    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        // TIME_UNSET means no next segment time is reported.
        return C.TIME_UNSET
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1
    }

    /**
     * Any time maps to segment 0, the only segment.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0
    }

    override fun getSegmentUrl(segmentNum: Long): RangedUri {
        return delegate as RangedUri
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0
    }

    /**
     * True for "1" or a case-insensitive "true"; a missing key gives null, which parseBoolean
     * treats as false.
     */
    fun getBoolean(key: String): Boolean {
        val value: String? = getParam(key)
        return ("1" == value) || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * delegate must be a java.lang.reflect.Type when this is called.
     */
    override fun getType(): Type {
        return delegate as Type
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * Returns null when the key is missing or empty, and also for text such as "12a" or " 12",
     * which logs a warning.
     */
    fun getInteger(key: String): Int? {
        val value: String? = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (unused: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int"
                )
            }
        }
        return null
    }

    override fun k(slot: CdbResponseSlot) {
        val listener = delegate as com.criteo.publisher.g_2

        // b gets 1 here and 2 in m, and here a then receives the slot's h.
        listener.b(1)
        listener.a(slot.h)
    }

    /**
     * Returns null for a missing or empty key and for malformed JSON, logging a warning only in
     * the malformed case.
     */
    fun getJsonArray(key: String): JSONArray? {
        val jsonString: String? = getParam(key)
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return JSONArray(jsonString)
            } catch (unused: org.json.JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + jsonString + ", falling " +
                            "back to default"
                )
            }
        }
        return null
    }

    override fun m() {
        (delegate as com.criteo.publisher.g_2).b(2)
    }

    /**
     * First returns the key's own non-empty value. Otherwise it looks up key_loc_key as a string
     * resource name in packageName and formats it with key_loc_args. Every lookup goes through
     * getParam, so the gcm.notification. fallback applies to the suffixed keys as well. Without a
     * usable resource or format the result is null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val message: String? = getParam(key)
        if (!TextUtils.isEmpty(message)) {
            return message
        }
        var localized: String? = null
        val messageKey: String? = getParam("${key}_loc_key")
        if (!TextUtils.isEmpty(messageKey)) {
            val resourceId: Int = resources.getIdentifier(messageKey, "string", packageName)
            // getIdentifier returns 0 when no string resource has that name in the package.
            if (resourceId == 0) {
                Log.w(
                    "NotificationParams",
                    stripGcmPrefix("${key}_loc_key") + " resource not found: " + key +
                            " Default value will be used."
                )
            } else {
                // For example, args ["3"] become getString(id, "3"); a missing or malformed args
                // array means the unformatted string is used.
                val jArgs: JSONArray? = getJsonArray("${key}_loc_args")
                val args: Array<String?>? =

                        if (jArgs == null) {
                            null
                        } else {
                            Array<String?>(jArgs.length()) { i ->
                                jArgs.optString(i)
                            }
                        }
                if (args == null) {
                    localized = resources.getString(resourceId)
                } else {
                    try {
                        // A format that expects more arguments than given throws and leaves
                        // localized null; extra arguments are ignored by the formatter.
                        localized = resources.getString(resourceId, *args)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for " +
                                    stripGcmPrefix(key) +
                                    ": " +
                                    Arrays.toString(args) +
                                    " Default value will be used.",
                            e
                        )
                    }
                }
            }
        }
        return localized
    }

    /**
     * A null delegate makes this do nothing. The flag is read under the client's lock; when it is
     * unset, the period is handled exactly as in onLoadError.
     */
    override fun onLoadCompleted(request: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        (delegate as TaggedHolder?)?.let {
            val initialized: Boolean = synchronized(TimeSyncClient.LOCK) { TimeSyncClient.isInitialized }
            if (!initialized) {
                val error = IOException(ConcurrentModificationException())
                val source = it.source as DashMediaPeriod
                Logger.error("DashMediaSource", "Failed to resolve time offset.", error)
                source.processManifest(true)
            } else {
                it.onTimeResolved()
            }
        }
    }

    override fun onSuccess(o: Any?) {
        (delegate as h1.c).a(true)
    }

    /**
     * Clears every pending hover callback, then finds this menu among the shown menus by identity.
     * For shown [A, B, C], menu B gives C as the next in turn, and menu C gives null. If the menu
     * is not shown, the method returns after clearing.
     */
    override fun postDelayedRemoval(menu: MenuBuilder, item: MenuItem) {
        val adapter = this
        (delegate as CascadingPopup).apply {
            val handler: Handler = hoverHandler
            handler.removeCallbacksAndMessages(null)

            val shown = shownMenus
            val size = shown.size
            var index = 0
            while (true) {
                if (index >= size) {
                    index = -1
                    break
                }
                if (menu === (shown[index] as ShownMenuInfo).menu) {
                    break
                }
                index++
            }
            if (index == -1) {
                return
            }
            index++
            val nextInTurn: ShownMenuInfo? =

                    if (index < shown.size) {
                        shown[index] as ShownMenuInfo
                    } else {
                        null
                    }
            // Posted with the menu as token 200 ms ahead on the uptime clock, so removeCallbacks
            // for this menu cancels it before it runs.
            val runnable = DispatchRunnable(adapter, nextInTurn, item, menu, 5)
            val lockedUntil: Long = SystemClock.uptimeMillis() + 200
            hoverHandler.postAtTime(runnable, menu, lockedUntil)
        }
    }

    /**
     * Uses the exact key when present. For example, a missing "gcm.n.title" with
     * "gcm.notification.title" present reads the latter; when both are missing the original key is
     * read and null results.
     */
    fun getParam(key: String): String? {
        val bundle: Bundle = delegate as Bundle
        var realKey: String = key
        // Falls back to the long "gcm.notification." form of a "gcm.n." key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            realKey =
                if (!key.startsWith("gcm.n.")) {
                    key
                } else {
                    // replace rewrites every occurrence of "gcm.n.", not just the leading one.
                    key.replace("gcm.n.", "gcm.notification.")
                }
            if (!bundle.containsKey(realKey)) {
                realKey = key
            }
        }
        return bundle.getString(realKey)
    }

    /**
     * Never retries. With a delegate, it logs and reprocesses the manifest with true; with null,
     * it only returns the action.
     */
    override fun onLoadError(
        request: Loader.Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        (delegate as TaggedHolder?)?.let {
            val source = it.source as DashMediaPeriod
            Logger.error("DashMediaSource", "Failed to resolve time offset.", error)
            source.processManifest(true)
        }
        return LoadErrorAction.DONT_RETRY
    }

    /**
     * Cancellation is ignored, so neither time resolution nor manifest processing runs.
     */
    override fun onLoadCanceled(request: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    /**
     * Logs to the debug log and Crashlytics, unsubscribes metadata, and then takes one of two
     * paths by the flag read into isCarMode. When it is set, all handling goes to
     * PlayerErrorCoroutine.
     */
    fun reportPlayerError(type: Int, code: Int, tag: String) {
        DebugLog.instance.log("onError(tag=$tag  type=$type  code=$code)")
        FirebaseCrashlytics.getInstance().log("onError() from player (tag=$tag, type=$type)")
        val p: RadioPresenter = delegate as RadioPresenter

        val playable: Playable? = p.currentPlayable
        val application: RadioApplication = RadioApplication.instance
        val isCarMode: Boolean = c_2.j().l()
        p.unsubscribeMetadata()
        if (isCarMode) {
            Launcher.launch(
                p,
                null,
                null,
                PlayerErrorCoroutine(p, tag, type, code, null),
                3
            )
        } else {
            // lastPlayTime is cleared before the check, so each play start is counted at most
            // once. A failure 45 s after the start is tracked; one at 90 s is not, but it still
            // clears the value.
            val instant: Instant? = p.lastPlayTime
            if (instant != null) {
                p.lastPlayTime = null

                val currentTime: Instant = Instant.now()
                // Only failures shortly after playback started are tracked
                if (Duration.between(instant, currentTime).toMillis() <= 60000) {
                    val tracker: AnalyticsTracker = p.eventTracker
                    if (playable is Radio) {
                        playable.getRadioId()
                        tracker.logRadioPlayFailed(false)
                    } else if (playable is PodcastEpisode) {
                        val podcastId = playable.podcastId
                        tracker.logPodcastPlayFailed(false)
                    }
                }
            }
            // isSaved is read before playback stops and is passed to the coroutine. The stop,
            // report and nextStream reset all happen before the launch on the main dispatcher.
            val isSaved: Boolean = p.isSaved(playable)
            p.stopPlayback(false)
            p.reportPlayback(false, playable)
            p.nextStream = null

            Launcher.launch(
                p,
                CoroutineContexts.mainDispatcher,
                null,
                NetworkUnreachableCoroutine(null, playable, p, isSaved),
                2
            )
        }
    }

    /**
     * Returns a copy keeping only "from" and keys starting with "google.c.a."; for example, {from,
     * google.c.a.e, gcm.n.title} gives {from, google.c.a.e}. Keys are removed from the copy while
     * iterating the original, so the iterated set never changes.
     */
    fun filterGoogleKeys(): Bundle {
        val data: Bundle = delegate as Bundle
        val out: Bundle = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                out.remove(key)
            }
        }
        return out
    }

    /**
     * Takes a byte from the buffered input array when one is left, otherwise from compressedData.
     * Every byte updates the CRC and bytesConsumed, and the mask turns byte -1 into 255.
     */
    fun readUnsignedByte(): Int {
        return with(delegate as InflatingBuffer) {
            val bytesRemaining: Int = inputEnd - inputStart
            val result: Int
            if (bytesRemaining > 0) {
                result = input[inputStart].toInt() and 0xFF
                inputStart++
            } else {
                result = compressedData.readUnsignedByte()
            }
            crc.update(result)
            bytesConsumed++
            result
        }
    }

    /**
     * The operands are evaluated left to right, so bytes 0x34 then 0x12 give 0x1234.
     */
    fun readUnsignedShort(): Int {
        // Little-endian: low byte first
        return (
            readUnsignedByte() or
                (
                    readUnsignedByte() shl
                        8
                )
        )
    }

    /**
     * Counts buffered bytes plus the bytes readable in compressedData without consuming any.
     */
    fun available(): Int {
        return with(delegate as InflatingBuffer) {
            inputEnd - inputStart + compressedData.readableBytes
        }
    }

    companion object {
        /**
         * Removes the six characters of "gcm.n." for log messages, so "gcm.n.title" becomes
         * "title"; other keys are unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /**
         * Skipped bytes still pass through the CRC. For example, skipping 1300 with 100 buffered
         * takes those 100 from the array, then reads 512, 512 and 176 from compressedData into a
         * scratch buffer; bytesConsumed grows by the full length.
         */
        @JvmStatic
        fun skipBytes(adapter: CompositeAdapter, length: Int) {
            val buffer: InflatingBuffer = adapter.delegate as InflatingBuffer
            var bytesLeft: Int = length
            val buffered: Int = buffer.inputEnd - buffer.inputStart
            val checksum = buffer.crc
            if (buffered > 0) {
                val skipped: Int = Math.min(buffered, bytesLeft)
                checksum.update(buffer.input, buffer.inputStart, skipped)
                buffer.inputStart += skipped
                bytesLeft -= skipped
            }
            if (bytesLeft > 0) {
                val skipBuffer = ByteArray(512)
                var done = 0
                while (done < bytesLeft) {
                    val skip: Int = if (bytesLeft - done < 512) bytesLeft - done else 512
                    buffer.compressedData.readBytes(skipBuffer, 0, skip)
                    checksum.update(skipBuffer, 0, skip)
                    done += skip
                }
            }
            buffer.bytesConsumed += length
        }

        /**
         * Returns normally only for an empty list; otherwise it casts the first element and throws
         * NullPointerException.
         */
        @JvmStatic
        fun checkEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                Casts.checkCast(iterator.next())
                throw NullPointerException()
            }
        }

        /**
         * Checks "gcm.n.e" and then "gcm.notification.e" for exactly "1"; unlike getBoolean,
         * "true" does not count.
         */
        @JvmStatic
        fun isNotificationFlagSet(data: Bundle): Boolean {
            return ("1" == data.getString("gcm.n.e")) ||
                ("1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }
    }

    /**
     * The first argument is discarded, and only the second becomes delegate.
     */
    constructor(ignored: Any?, value: Any?) : this(value) {
    }

    /** The header view that the two-argument constructor was given; it is kept as [delegate]. */
    val header: Any?
        get() = delegate

    /**
     * 7 gives a LinkedHashMap, the shape addMigrations casts to, and 10 gives a ConcurrentHashMap.
     * Every other value stores the Facebook SDK's access token SharedPreferences.
     */
    constructor(kind: Int) : this(null as Any?) {
        delegate = when (kind) {
            7 -> LinkedHashMap<Any?, Any?>()
            10 -> ConcurrentHashMap<Any, Any>()
            else -> FacebookSdk
                .getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
        }
    }

    /**
     * A list of parcels becomes a list of MediaItems, and a null list is sent as null. A single
     * Parcel becomes one item, and anything else, null included, sends null. Each parcel is
     * rewound before reading and recycled afterwards, so callers must not reuse it.
     */
    fun sendResult(o: Any?) {
        val p: MediaBrowserService.Result<Any?> = delegate as MediaBrowserService.Result<Any?>

        if (o is List<*>) {
            val list: List<Parcel>? = o as List<Parcel>?
            var results: ArrayList<MediaBrowser.MediaItem?>? = null
            if (list != null) {
                results = ArrayList<MediaBrowser.MediaItem?>(list.size)
                for (parcel in list) {
                    parcel.setDataPosition(0)
                    results.add(
                        MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel)
                    )
                    parcel.recycle()
                }
            }
            p.sendResult(results)
        } else {
            if (o is Parcel) {
                val parcel: Parcel = o
                parcel.setDataPosition(0)
                p.sendResult(
                    MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel)
                )
                parcel.recycle()
                return
            }
            p.sendResult(null)
        }
    }
    /**
     * delegate starts null here, so it must be assigned before any method that casts it to a
     * non-null type; the two load callbacks and apply accept null.
     */
    constructor() : this(null as Any?) {
    }
}
