/*
 * ActionCallback is one adapter class for many callback interfaces. [kind] picks the branch that
 * runs in then, run, apply and onSuccess, and each branch casts [owner], [data] and [arg] to the
 * types it expects, so the kind and the captured types must match or a ClassCastException follows.
 * For storage, execute persists an Event by running this class again with kind 1 inside the
 * store's transaction and then schedules delivery. Kind 2 reads stored events back, and kind 3
 * builds a ClientReport of dropped events. The remaining branches handle remote-config activation,
 * the realtime config connection, messaging token persistence, consent and rollout callbacks, and
 * in-app metrics logging.
 */
package app.core

import app.analytics.ConnectorListener
import app.analytics.EventConnector
import app.consent.ConsentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deferred.LazyProvider
import app.deferred.ProviderCallback
import app.dispatch6.DeferredConnectorHandle
import app.dispatch6.MetricsLogger
import app.encoding.PayloadEncoding
import app.events.Destination
import app.events.Event
import app.events.Payload
import app.firebase.BroadcastDispatcher
import app.firebase.RolloutsPublisher
import app.firebase.StoredToken
import app.helpers.MetricsBuilder
import app.helpers.RolloutMapper
import app.inapp.MessageInfo
import com.google.firebase.installations.InstallationTokenResult
import app.logging.AppLog
import app.metadata.TrackMetadata
import app.notify.SubscriberTask
import app.priority.PriorityCodes
import app.records.EventBuilder
import app.remote.ActivationContinuation
import app.remote.ConfigController
import app.reporting.ClientReport
import app.reporting.DropReason
import app.reporting.DroppedEvent
import app.reporting.GlobalStats
import app.reporting.SourceMetrics
import app.reporting.StorageUsage
import app.reporting.TimeWindow
import app.rollouts.RolloutListener
import app.sync.GuardedAction
import app.threading.ConfigContainer
import scheduling.TaskScheduler
import app.transport.GoogleConsentManager
import app.transport.MetricsStateReader
import app.transport.StoreConfig
import app.transport.StoreFunction
import app.transport.StoredEvent
import app.util3.AnalyticsEvent
import app.util3.DefaultTaskItems
import app.util3.DismissKind
import app.util3.EpisodeResult
import app.util3.RenderErrorKind
import app.work.WorkItem

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.util.Pair

import com.garlano.mytuner.dataprovider.api.apple.AppleTrack
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import net.pubnative.hybid.adapters.admob.mediation.HyBidMediationBannerCustomEvent
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.AdSize

import p.haeg.w.`ee_2$a`
import p.haeg.w.`f1_2$a`
import p.haeg.ads.hm
import p.haeg.ads.i8_2
import p.haeg.ads.j8_2
import p.haeg.ads.qb_2
import p.haeg.ads.u0_2
import p.haeg.ads.ve_2
import p.haeg.ads.w3_2
import p.haeg.ads.y3_2
import p.haeg.w.`y_2$b`
import p.haeg.ads.ya_2

// Shared callback holder: [kind] selects which behaviour each callback runs,
// [owner], [data] and [arg] carry the values it captured.
class ActionCallback(
    @JvmField val owner: Any?,
    @JvmField val data: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
) : GuardedAction,
    StoreFunction,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    ProviderCallback,
    HyBid.InitialisationListener,
    WorkItem,
    y3_2.a_2,
    w3_2.a_2,
    i8_2,
    SuccessContinuation<Any?, String> {

    /**
     * Stores the arguments in a different order: destination becomes [data] and arg stays [arg].
     * execute relies on this when it calls ActionCallback(sql, event, transport, 1), so apply kind
     * 1 reads [data] as the Destination and [arg] as the Event.
     */
    constructor(store: GoogleConsentManager, arg: Any?, destination: Destination, kind: Int) :
        this(store, destination, arg, kind)

    /** The ad-quality SDK's call for a result; the same as [runForResult]. */
    override fun run_2(): Any? = runForResult()

    /**
     * Passes the captured values to hm.b, with [owner] cast to a Class and [arg] cast to an Int; a
     * value captured as any other type throws here.
     */
    override fun runForResult(): Any? {
        return hm.b(
            owner as Class<*>,
            data,
            arg as Int
        )
    }

    /**
     * Kind 5 decides whether fetched config should be activated. Every other kind opens the
     * realtime config HTTP connection. Both paths return a Task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            5 -> {
                val loader = owner as ConfigController
                val settingsTask = data as Task<*>
                // A failed settings task, or one with a null result, yields a Task of false and
                // activates nothing.
                if (settingsTask.isSuccessful && settingsTask.result != null) {
                    val newSettings = settingsTask.result as ConfigContainer
                    val fetchTask = arg as Task<*>
                    if (fetchTask.isSuccessful) {
                        val current = fetchTask.result as ConfigContainer?
                        if (current != null && newSettings.fetchTime == current.fetchTime) {
                            return Tasks.forResult(false)
                        }
                    }
                    // Any other case writes the new container to activatedCache and continues on
                    // the loader's executor with ActivationContinuation, which produces the
                    // returned Task.
                    loader.activatedCache.put(newSettings)
                        .continueWith(loader.executor, ActivationContinuation(loader))
                } else {
                    Tasks.forResult(false)
                }
            }

            else -> {
                // [data] holds the installation auth token task and [arg] the installation ID
                // task. The token is checked first, so when both tasks fail only the token error
                // is reported, wrapped with the task's own exception as cause.
                val manager = owner as TaskScheduler
                val instanceTask = data as Task<*>
                if (!instanceTask.isSuccessful) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            instanceTask.exception
                        )
                    )
                }
                val installationsTask = arg as Task<*>
                if (!installationsTask.isSuccessful) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            installationsTask.exception
                        )
                    )
                }
                // Any IOException from opening the connection becomes a failed Task rather than a
                // thrown exception.
                val httpURLConnection = try {
                    val url = try {
                        URL(manager.buildUrl(manager.namespace))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                        null
                    }
                    val connection = url!!.openConnection() as HttpURLConnection
                    // The auth token, held in the variable named changedConfigs, is passed to
                    // setRequestHeaders as the third argument, and the installation ID as the
                    // second.
                    val changedConfigs = (instanceTask.result as InstallationTokenResult).token
                    manager.setRequestHeaders(connection, installationsTask.result as String, changedConfigs)
                    connection
                } catch (e: IOException) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection",
                            e
                        )
                    )
                }
                // URL.openConnection only creates the connection object, so the returned
                // connection has its headers set but has not contacted the server yet.
                Tasks.forResult(httpURLConnection)
            }
        }
    }

    /**
     * Kinds 14, 15, 17 and 18 each go to their own static call. Every other kind falls to ya_2.p,
     * so an unexpected kind fails on its casts there.
     */
    override fun run() {
        when (kind) {
            14 -> `ee_2$a`.c(owner as `ee_2$a`, data as ve_2, arg as MaxAd)
            15 -> `f1_2$a`.a(owner as `f1_2$a`, data as RewardedAd, arg as String)
            17 -> qb_2.r(owner as qb_2, data as RewardedAd, arg as String)
            18 -> u0_2.o(owner as u0_2, data as ve_2, arg as String)
            else -> ya_2.p(owner as ya_2, data as ve_2, arg as String)
        }
    }

    /**
     * Runs after a messaging token is obtained: it saves the token, may broadcast it, and always
     * returns the same token as a completed Task.
     */
    override fun then(result: Any?): Task<String> {
        val firebaseMessaging = owner as FirebaseMessaging
        val scope = data as String?
        val entity = arg as StoredToken?
        val token = result as String
        // The default app uses an empty key prefix and any other app uses its persistenceKey. For
        // example, the default app with scope "abc" writes the key "|T|abc|*".
        val app = firebaseMessaging.app
        val context = app.applicationContext
        val store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        val prefix = if ("[DEFAULT]" == app.name) "" else app.persistenceKey
        // The app's versionCode is stored beside the token and its timestamp, so later reads can
        // compare the saved version with the current one.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // Locking on the preferences instance serializes token writes that share it. commit writes
        // synchronously before the broadcast below.
        synchronized(store) {
            val encoded = StoredToken.encode(token, System.currentTimeMillis(), appVersion)
            // When encode returns null nothing is saved, but the token is still broadcast if
            // needed and returned.
            if (encoded != null) {
                val editor = store.edit()
                editor.putString(prefix + "|T|" + scope + "|*", encoded)
                editor.commit()
            }
        }
        // Broadcasts NEW_TOKEN only when there was no stored entry or the token changed, and only
        // for the default app. Secondary apps never get the broadcast.
        if (entity == null || token != entity.token) {
            if ("[DEFAULT]" == app.name) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                BroadcastDispatcher(context).dispatch(intent)
            }
        }
        return Tasks.forResult(token)
    }

    /**
     * Forwards the captured pair, flag and scope together with the incoming event, key and value.
     */
    override fun a(event: j8_2?, key: String?, value: Any?) {
        `y_2$b`.a(owner as Pair<*, *>, data as Ref.BooleanRef, arg as CoroutineScope, event, key, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Kind 1 inserts an event inside an open transaction. Kind 2 decodes event rows, kind 3
        // builds a ClientReport, and every other kind maps an AppleTrack to TrackMetadata.
        return when (kind) {
            1 -> {
                val db = input as SQLiteDatabase
                val sql = owner as GoogleConsentManager
                // Database size is page_count times page_size. For example, 100 pages of 4096
                // bytes is 409600 bytes; at or above maxStorageBytes the event is recorded once as
                // CACHE_FULL and -1 is returned without writing.
                val pageSize = sql.database().compileStatement("PRAGMA page_count").simpleQueryForLong() *
                        sql.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val config = sql.config
                val tc = arg as Event
                if (pageSize >= config.maxStorageBytes) {
                    sql.recordDropped(1L, DropReason.CACHE_FULL, tc.transportName)
                    return -1L
                }
                val transport = data as Destination
                // Reuses the existing transport_contexts row for this destination, or inserts one
                // with next_request_ms 0. db.insert returns the new row id. Extras are
                // Base64-encoded with flags 0, and absent extras leave the column unset.
                val contextId = GoogleConsentManager.findContextId(db, transport) ?: run {
                    val cv = ContentValues()
                    cv.put("backend_name", transport.backendName)
                    cv.put("priority", PriorityCodes.toValue(transport.priority))
                    cv.put("next_request_ms", 0)
                    transport.extras?.let { cv.put("extras", Base64.encodeToString(it, 0)) }
                    db.insert("transport_contexts", null, cv)
                }
                val bytes = tc.payload.bytes
                // A payload of at most maxBlobBytes is stored inline in the events row. A larger
                // payload leaves an empty array there and goes to event_payloads instead. An empty
                // payload is always inline.
                val inline = bytes.size <= config.maxBlobBytes
                val event = ContentValues()
                event.put("context_id", contextId)
                event.put("transport_name", tc.transportName)
                event.put("timestamp_ms", tc.eventMillis)
                event.put("uptime_ms", tc.uptimeMillis)
                event.put("payload_encoding", tc.payload.encoding.name)
                event.put("code", tc.code)
                event.put("num_attempts", 0)
                event.put("inline", inline)
                event.put("payload", if (inline) bytes else ByteArray(0))
                val eventId = db.insert("events", null, event)
                if (!inline) {
                    // Chunk count is the ceiling of size over maxBlobBytes. For example, 2500
                    // bytes with a 1000-byte limit gives 3 chunks covering [0,1000), [1000,2000)
                    // and [2000,2500), with sequence_num 1 to 3.
                    val chunked = Math.ceil(bytes.size / config.maxBlobBytes.toDouble()).toInt()
                    for (i in 1..chunked) {
                        val slice = Arrays.copyOfRange(
                            bytes,
                            (i - 1) * config.maxBlobBytes,
                            Math.min(i * config.maxBlobBytes, bytes.size)
                        )
                        val cv = ContentValues()
                        cv.put("event_id", eventId)
                        cv.put("sequence_num", i)
                        cv.put("bytes", slice)
                        db.insert("event_payloads", null, cv)
                    }
                }
                // Each metadata entry becomes its own event_metadata row linked by eventId.
                for ((key, value) in Collections.unmodifiableMap(tc.metadata)) {
                    val cv = ContentValues()
                    cv.put("event_id", eventId)
                    cv.put("name", key as String?)
                    cv.put("value", value as String?)
                    db.insert("event_metadata", null, cv)
                }
                // The new events row id is the result; execute casts it to Long.
                eventId
            }

            2 -> {
                // Expects columns in this order: 0 id, 1 transport name, 2 event ms, 3 uptime ms,
                // 4 encoding, 5 inline payload, 6 code, 7 inline flag. Every row is appended to
                // the list in [arg], the branch returns null, and the cursor is not closed here.
                val cursor = input as Cursor
                val sql = owner as GoogleConsentManager
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder(15)
                    builder.metadata = HashMap()
                    // A row with a null transport name throws, which stops decoding partway
                    // through the cursor.
                    val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to
                        // GoogleConsentManager.DEFAULT_ENCODING.
                        val encoding =
                            if (encodingName == null) GoogleConsentManager.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.payload = Payload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding =
                            if (encodingName == null) GoogleConsentManager.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        // Chunks are read ordered by sequence_num, matching how kind 1 numbered
                        // them, so concatenating them restores the original bytes.
                        val payloadCursor = sql.database().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(id.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        // Payloads too big for one row are stored in chunks ordered by sequence_num.
                        val joined = try {
                            val chunks = ArrayList<ByteArray>()
                            var total = 0
                            while (payloadCursor.moveToNext()) {
                                val blob = payloadCursor.getBlob(0)
                                chunks.add(blob)
                                total += blob.size
                            }
                            // Chunk sizes are summed before one array is allocated. For example,
                            // chunks of 1000, 1000 and 500 bytes fill a 2500-byte array at offsets
                            // 0, 1000 and 2000.
                            val all = ByteArray(total)
                            var offset = 0
                            for (chunk in chunks) {
                                System.arraycopy(chunk, 0, all, offset, chunk.size)
                                offset += chunk.size
                            }
                            all
                        } finally {
                            payloadCursor.close()
                        }
                        builder.payload = Payload(encoding, joined)
                    }
                    // The builder's code is set only when the column is not SQL NULL.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    val transport = data as Destination
                    (arg as MutableList<Any?>).add(StoredEvent(id, transport, event))
                }
                null
            }

            3 -> {
                val cursor = input as Cursor
                val sql = owner as GoogleConsentManager
                // Groups drop rows per backend name in [data], converting each stored reason code
                // to a DropReason.
                val map = data as MutableMap<String, MutableList<DroppedEvent>>
                while (cursor.moveToNext()) {
                    val backend = cursor.getString(0)
                    val code = cursor.getInt(1)
                    // Codes 0 to 6 map directly. Any other code is logged and counted as
                    // REASON_UNKNOWN instead of failing.
                    val reason = when (code) {
                        0 -> DropReason.REASON_UNKNOWN
                        1 -> DropReason.MESSAGE_TOO_OLD
                        2 -> DropReason.CACHE_FULL
                        3 -> DropReason.PAYLOAD_TOO_BIG
                        4 -> DropReason.MAX_RETRIES_REACHED
                        5 -> DropReason.INVALID_PAYLOD
                        6 -> DropReason.SERVER_ERROR
                        else -> {
                            com.facebook.internal.x_2.m(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                code
                            )
                            DropReason.REASON_UNKNOWN
                        }
                    }
                    val minId = cursor.getLong(2)
                    map.getOrPut(backend) { ArrayList() }.add(DroppedEvent(minId, reason))
                }
                val dropped = arg as MetricsBuilder
                // Each backend becomes one SourceMetrics holding an unmodifiable view of its drop
                // list.
                for ((backend, events) in map) {
                    (dropped.sources as ArrayList<SourceMetrics>).add(
                        SourceMetrics(backend, Collections.unmodifiableList(events))
                    )
                }
                // The last upload time is read inside its own transaction and turned into a
                // TimeWindow by MetricsStateReader, using the current clock time.
                val elapsed = sql.clock.time()
                val stateDb = sql.database()
                stateDb.beginTransaction()
                val state: TimeWindow
                try {
                    state = GoogleConsentManager.readCursor(
                        stateDb.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>()
                        ),
                        MetricsStateReader(elapsed)
                    ) as TimeWindow
                    stateDb.setTransactionSuccessful()
                } finally {
                    stateDb.endTransaction()
                }
                dropped.timeWindow = state
                // Current size is computed as page_count times page_size again. The reported
                // capacity comes from StoreConfig.DEFAULT, not from the store's own config.
                val dbSize = sql.database().compileStatement("PRAGMA page_count").simpleQueryForLong() *
                        sql.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
                dropped.globalStats = GlobalStats(StorageUsage(dbSize, StoreConfig.DEFAULT.maxStorageBytes))
                dropped.namespace = sql.namespaceProvider.get() as String
                // Assembles the report from the four fields just placed on the builder.
                ClientReport(
                    dropped.timeWindow as TimeWindow,
                    Collections.unmodifiableList(dropped.sources as ArrayList<SourceMetrics>),
                    dropped.globalStats as GlobalStats,
                    dropped.namespace as String
                )
            }

            else -> {
                // Copies the track fields through. [owner] supplies the mode, [data] the origin
                // and [arg] the start date, and the source is always tagged "ICY_PARSE_APPLE".
                val result = input as AppleTrack
                val url = result.url
                val startedAt = arg as Date
                val station = result.station
                val stationId = result.stationId
                val mode = owner as String
                val id = result.id
                val title = result.title
                val origin = data as String
                TrackMetadata(url, station, stationId, mode, id, title, origin, startedAt, "ICY_PARSE_APPLE")
            }
        }
    }

    /**
     * [owner] is the scheduler, [data] the Destination and [arg] the Event. The event is stored
     * first, then delivery is scheduled.
     */
    override fun execute(): Any? {
        val scheduler = owner as EventScheduler
        val sql = scheduler.eventStore as GoogleConsentManager
        val transport = data as Destination
        val priority = transport.priority
        val event = arg as Event
        val name = event.transportName
        val tag = "TRuntime." + "SQLiteEventStore"
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "Storing event with priority=$priority, name=$name for destination ${transport.backendName}")
        }
        // The stored row id must not be null.
        sql.inTransaction(ActionCallback(sql, event, transport, 1)) as Long
        // Scheduling runs even when the store returned -1 because the cache was full.
        scheduler.workScheduler.schedule(transport, 1, false)
        return null
    }

    /**
     * Called when the lazy connector becomes available. If the handle was already set to CLOSED,
     * nothing is registered.
     */
    override fun handle(provider: LazyProvider?) {
        val triggerObserverProvider = owner as DeferredConnectorHandle
        val applicationId = data as String
        val profileData = arg as ConnectorListener
        if (triggerObserverProvider.handle !== DeferredConnectorHandle.CLOSED) {
            val triggerObserver = provider!!.get() as EventConnector
            val triggerObservable = triggerObserver.register(applicationId, profileData)
            triggerObserverProvider.handle = triggerObservable
            synchronized(triggerObserverProvider) {
                // Event names queued before registration are handed over under the holder's lock,
                // then replaced with a fresh empty set so they are not sent twice.
                if (triggerObserverProvider.pendingEvents.isNotEmpty()) {
                    triggerObservable.registerEventNames(triggerObserverProvider.pendingEvents)
                    triggerObserverProvider.pendingEvents = HashSet()
                }
            }
        }
    }

    /**
     * Stops the GDPR trace when consent is REQUIRED and the other trace otherwise.
     */
    override fun onConsentInfoUpdateSuccess() {
        val consentManager = owner as ConsentManager
        val initTrace = data as Trace
        val initTraceNotGdpr = arg as Trace
        val information = consentManager.consentInformation()
        AppLog.tree.debug(
            "Updated ConsentInfo (" + ConsentManager.describe(information) + ", isFormAvailable=" +
                    consentManager.consentInformation().isConsentFormAvailable + ")"
        )
        val shouldTrace =
            consentManager.consentInformation().consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        // A failure stopping a trace is only reported to Crashlytics, so finishInitialization
        // below still runs with success true.
        runCatching {
            if (shouldTrace) {
                initTrace.stop()
            } else {
                initTraceNotGdpr.stop()
            }
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }

        consentManager.finishInitialization(true, shouldTrace)
    }

    /**
     * Passes the loader, ad size, string and initialisation outcome on to the loader's static
     * handler.
     */
    override fun onInitialisationFinished(success: Boolean) {
        HyBidMediationBannerCustomEvent.HyBidAdViewCustomEventLoader.a(
            owner as HyBidMediationBannerCustomEvent.HyBidAdViewCustomEventLoader,
            data as AdSize,
            arg as String,
            success
        )
    }

    /**
     * Kind 7 publishes a rollouts snapshot. Kind 8 logs a dismiss event and every other kind logs
     * a render-error event, with [data] as the message and the String result passed to
     * newEventBuilder.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                val fetchedTask = data as Task<*>
                val listener = arg as RolloutListener
                val publisher = owner as RolloutsPublisher
                // A null container publishes nothing. A FirebaseRemoteConfigException is logged
                // and swallowed so listening continues.
                try {
                    val container = fetchedTask.result as ConfigContainer?
                    if (container != null) {
                        val snapshot = (publisher.mapper as RolloutMapper).toSnapshot(container)
                        (publisher.executor as Executor).execute(SubscriberTask(listener, snapshot, 1))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                        e
                    )
                }
            }

            8 -> {
                val value = result as String
                val logger = owner as MetricsLogger
                // A result missing from dismissTypes gives null, which is passed to setDismissType
                // unchanged.
                val dismissKind = MetricsLogger.dismissTypes[arg as EpisodeResult] as DismissKind?
                val builder = logger.newEventBuilder(data as MessageInfo, value)
                builder.setDismissType(dismissKind)
                val bytes = (builder.build() as AnalyticsEvent).toByteArray()
                logger.engagementLogger.log(bytes)
            }

            else -> {
                val value = result as String
                val logger = owner as MetricsLogger
                // A key missing from renderErrors gives null, which is passed to setRenderError
                // unchanged; the built event is serialized to bytes for engagementLogger.
                val renderError = MetricsLogger.renderErrors[arg as DefaultTaskItems] as RenderErrorKind?
                val builder = logger.newEventBuilder(data as MessageInfo, value)
                builder.setRenderError(renderError)
                val bytes = (builder.build() as AnalyticsEvent).toByteArray()
                logger.engagementLogger.log(bytes)
            }
        }
    }
}
