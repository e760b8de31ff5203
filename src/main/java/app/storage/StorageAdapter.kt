/*
 * Bundles many unrelated roles behind one class. Each instance holds a numeric kind and an untyped
 * delegate, and each interface method casts the delegate to the one type it needs, so only the
 * methods that match an instance's delegate can run without a ClassCastException. The database
 * methods read through the delegate's SQLiteOpenHelper with selections from buildSelection and
 * buildWhereClause, turn rows into objects with DatabaseTable.fromCursor, and write through db().
 * map and mapBack convert between StoredTask rows, which keep lists as comma-joined strings, and
 * live Task objects wired from ServiceLocator dependencies. Other methods parse boxed WebVTT cues,
 * drive a DASH manifest load through its completed, error and canceled callbacks, forward ad and
 * connection events, hash cache keys, and read GDPR consent from preferences.
 */
package app.storage

import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import com.criteo.publisher.privacy.gdpr.GdprData
import com.fyber.inneractive.sdk.ignite.j_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.tasks.OnFailureListener
import com.vungle.ads.D_2
import com.vungle.ads.Q
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import cache.KeyUpdater
import callbacks.ScheduleCallback
import client.ServiceClient
import collect.CollectionCopies
import common.ContextHolder
import common.ValuePair
import compat.ContentBuilder
import compat.ContentPayload
import connectivity.ConnectionListener
import contentinfo.ContentInfoApi
import convert.Converters
import cues.SubtitleCueBuilder
import dash.DashSource
import dash.IsoTimeParser
import events.LoadEvent
import com.bumptech.glide.load.data.DataFetcher
import fetch.UriResourceFetcher
import flags.FlagSet
import handlers.MultiHandler
import inject.LazyProvider
import keyvalue.KeyValueDatabaseHelper
import loader.LoadCallback
import loader.LoadRunner
import loader.LoadTask
import loader.ParsingLoad
import loading.RetryDecision
import manifest.StreamManifest
import androidx.media3.common.util.ParsableByteArray
import media.MediaChecks
import androidx.media3.common.util.Util
import media.ResultConsumer
import models.ContextLoader
import com.bumptech.glide.load.model.ModelLoader
import models.FactoryBackedLoader
import com.bumptech.glide.util.LruCache
import models.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import models.UriFetcherFactory
import parsers.MultiParser
import permissions.ContextPermissions
import privacy.ConsentSource
import com.google.gson.internal.UnsafeAllocator
import reflect.InstanceConstructor
import retry.RetryMath
import runtime.RuntimeTransportFactory
import app.sessions.SessionEvent
import sessions.SessionEventEncoder
import status.ConnectionInfo
import status.StatusCodes
import subtitle.ParseOptions
import subtitle.SubtitleDecoder
import subtitle.TimedCues
import tasks.DatabaseSource
import datastore.DatabaseTable
import datastore.TaskColumnCollector as DistinctValueReader
import datastore.TaskResultsTable as JobResultTable
import tasks.Mapper
import tasks.RetryModeLookup
import datastore.Logger as SdkLogger
import tasks.ServiceLocator
import tasks.StoredTask
import datastore.ClearableTable as TableReference
import tasks.Task
import tasks.TaskConfig
import tasks.TaskListFormatters
import tasks.TaskSchedule
import tasks.TaskState
import tasks.TriggerTypeLookup
import text.TextCharsets
import threading.PoolThreadFactory
import transport.EncodingFormat
import transport.EventPriority
import transport.TransportEvent
import webvtt.CueInfoBuilder
import webvtt.CueParser
import wrappers.CompatWrapper

class StorageAdapter : LoaderFactory, UriFetcherFactory, KeyUpdater, SubtitleDecoder, LoadCallback,
    OnFailureListener, ContentBuilder, InstanceConstructor, Q, ConnectionListener, Mapper, DatabaseSource {

    /**
     * Picks the delegate made by the Int-only constructor and the ModelLoader that build(registry)
     * returns; the constructors that take a typed argument set it themselves.
     */
    @JvmField
    val kind: Int

    /**
     * The backing object for whichever role this instance plays; every method casts it to its own
     * expected type, so calling a method meant for a different delegate throws ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null until a caller assigns one; defaultInstance is created this way, and
     * the logging helpers skip logging while it stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Accepts any delegate; build(registry) relies on kind matching it, since every kind other
     * than 6 is cast to Context there.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        delegate = value
    }

    constructor(keyValueDatabaseHelper: KeyValueDatabaseHelper) {
        kind = 29
        delegate = keyValueDatabaseHelper
    }

    /**
     * map, mapBack and parseTriggers pull their job, trigger and config factories and the runtime
     * dependencies from this locator.
     */
    constructor(serviceLocator: ServiceLocator) {
        kind = 25
        delegate = serviceLocator
    }

    /**
     * Creates a fresh delegate from kind. For example, kind 8 gives the 8-byte ByteBuffer that
     * updateKey writes a Long into, kind 9 gives the ParsableByteArray that parseWebvtt reuses,
     * and kind 1 gives the FlagSet behind updateCounter. Any kind not listed gets an empty
     * HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            1 -> FlagSet(1)
            3 -> ArrayDeque<Any>()
            5 -> LruCache<Any, Any>(500L)
            8 -> ByteBuffer.allocate(8)
            9 -> ParsableByteArray()
            else -> HashSet<Any>()
        }
    }

    constructor(source: Collection<*>) {
        kind = 17
        delegate = CollectionCopies.copyOf(source)
    }

    /**
     * A core size of 0, an unbounded maximum and a SynchronousQueue mean that each task submitted
     * while no thread is idle starts a new thread, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: PoolThreadFactory) {
        kind = 12
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    /**
     * The builder created here is changed by setLinkUri, setFlags and setExtras, and build() turns
     * it into the payload, so those setters have to come first.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 18
        delegate = ContentInfoApi.newBuilder(data, flags)
    }

    /**
     * Builds the platform ContentInfo from the delegate builder and wraps it, so callers only see
     * ContentPayload.
     */
    override fun build(): ContentPayload = ContentPayload(CompatWrapper((delegate as ContentInfo.Builder).build()))

    /**
     * Flattens a live Task into a StoredTask row. Trigger, job and tag lists become comma-joined
     * strings, the schedule and retry policy are spread over separate columns, the retry mode is
     * stored by its value, and the config is serialized by the locator's configMapper. map
     * reverses each step, so both must keep the comma separator and the same field pairing.
     */
    override fun mapBack(input: Any): Any {
        val task = input as Task
        val scheduleTriggers = task.scheduleTriggers.joinToString(",", transform = TaskListFormatters.TRIGGER)
        val interruptionTriggers = task.interruptionTriggers.joinToString(",", transform = TaskListFormatters.TRIGGER)
        val schedule = task.schedule
        val jobNames = task.jobs.joinToString(",", transform = TaskListFormatters.JOB)
        val state = task.state.name
        val retryPolicy = task.retryPolicy
        val tags = task.tags.joinToString(",", transform = TaskListFormatters.TAG)
        // The mapper returns Any, so the cast requires it to serialize a config to a String; map
        // sends that string back through the same mapper's mapBack.
        val config = (delegate as ServiceLocator).configMapper().map(task.config) as String
        // Arguments follow the StoredTask constructor's order, which differs from the order
        // TaskSchedule takes in map, so any reordering must follow that constructor.
        return StoredTask(
            task.id,
            task.name,
            task.dataEndpoint,
            scheduleTriggers,
            interruptionTriggers,
            schedule.initialDelay,
            schedule.repeatPeriod,
            schedule.endTime,
            schedule.repeatCount,
            jobNames,
            schedule.type,
            schedule.startTime,
            schedule.lastExecutionTime,
            schedule.nextExecutionTime,
            schedule.spacingDelay,
            schedule.executionCount,
            state,
            schedule.isManual,
            schedule.rescheduleOnFail,
            schedule.isExact,
            task.isNetworkIntensive,
            task.useCrossTaskDelay,
            task.executionReason,
            task.isBackgroundTask,
            retryPolicy.delay,
            retryPolicy.maxDelay,
            task.runOnNetworkChange,
            retryPolicy.mode.value,
            tags,
            task.priority,
            config,
            task.groupName
        )
    }

    /**
     * Rebuilds a Task from a stored row. Trigger strings go through parseTriggers, the schedule
     * columns are regrouped into a TaskSchedule, job names become jobs through the locator's
     * factory, and every runtime dependency is fetched from the locator.
     */
    override fun map(input: Any): Any {
        val storedTask = input as StoredTask
        val scheduleTriggers = this.parseTriggers(storedTask.scheduleTriggers)
        val interruptionTriggers = this.parseTriggers(storedTask.interruptionTriggers)
        val schedule = TaskSchedule(
            storedTask.scheduleType,
            storedTask.scheduleStartTime,
            storedTask.scheduleInitialDelay,
            storedTask.scheduleRepeatPeriod,
            storedTask.scheduleRepeatCount,
            storedTask.scheduleLastExecutionTime,
            storedTask.scheduleNextExecutionTime,
            storedTask.scheduleSpacingDelay,
            storedTask.scheduleEndTime,
            storedTask.scheduleExecutionCount,
            storedTask.scheduleIsManual,
            storedTask.scheduleRescheduleOnFail,
            storedTask.scheduleIsExact
        )
        // Splitting an empty jobNames string yields one empty name, which is still passed to the
        // factory. Names the factory returns null for are dropped, so the task can end up with
        // fewer jobs than stored names.
        val jobs = ArrayList<Any>()
        val serviceLocator = delegate as ServiceLocator
        for (jobName in storedTask.jobNames.split(",")) {
            val job = serviceLocator.jobFactory().create(jobName, storedTask.name)
            if (job != null) {
                jobs.add(job)
            }
        }
        val dateTimeRepository = serviceLocator.dateTimeRepository()
        // An unknown state string falls back to READY instead of throwing.
        val state = TaskState.values().firstOrNull { it.name == storedTask.state } ?: TaskState.READY
        val jobResultsStore = serviceLocator.jobResultsStore()
        val deviceSdk = serviceLocator.deviceSdk()
        val taskSchedulerApi = serviceLocator.taskSchedulerApi()
        val taskStatsStore = serviceLocator.taskStatsStore()
        val networkStateRepository = serviceLocator.networkStateRepository()
        val executionRecorder = serviceLocator.executionRecorder()
        val crashReporter = serviceLocator.crashReporter()
        val retryMode = RetryModeLookup.fromValue(storedTask.retryMode)
        // Blank entries are removed, so an empty tags column gives an empty list rather than a
        // list holding one empty string.
        val tags = storedTask.tags.split(",").filter { !it.isBlank() }
        // Uses the inverse of the configMapper call in mapBack, so a config survives a
        // store-and-load round trip only if the two agree.
        val config = serviceLocator.configMapper().mapBack(storedTask.config) as TaskConfig
        val taskCallbacks = serviceLocator.taskCallbacks()
        return Task(
            storedTask.id,
            storedTask.name,
            storedTask.dataEndpoint,
            scheduleTriggers,
            interruptionTriggers,
            schedule,
            jobs,
            dateTimeRepository,
            jobResultsStore,
            deviceSdk,
            taskSchedulerApi,
            taskStatsStore,
            networkStateRepository,
            crashReporter,
            executionRecorder,
            state,
            storedTask.isNetworkIntensive,
            storedTask.useCrossTaskDelay,
            storedTask.isBackgroundTask,
            storedTask.executionReason,
            storedTask.retryDelay,
            storedTask.retryMaxDelay,
            retryMode,
            storedTask.runOnNetworkChange,
            tags,
            storedTask.priority,
            config,
            storedTask.groupName,
            taskCallbacks
        )
    }

    /**
     * Reads a run of boxes from data between offset and offset+length. It turns each vttc box into
     * one cue, skips any other box by its declared size, and hands all cues to output together as
     * one TimedCues whose two time arguments are unset.
     */
    override fun parseWebvtt(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: ParseOptions,
        output: ResultConsumer
    ) {
        // The reader delegate is reused and reset on each call, so concurrent calls on one
        // instance would share its position.
        val reader: ParsableByteArray = delegate as ParsableByteArray
        // The limit passed is offset+length, not length, because reading then starts at offset;
        // for example, offset 10 and length 20 read bytes 10 through 29.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<Any>()
        while (reader.bytesLeft() > 0) {
            // Every box needs at least its 8-byte size-and-type header; a shorter tail makes
            // checkArgument throw instead of reading past the limit.
            MediaChecks.checkArgument(
                reader.bytesLeft() >= 8,
                "Incomplete Mp4Webvtt Top Level box header found."
            )
            // The size counts its own 8-byte header, which is why 8 is subtracted whenever the
            // body length is needed.
            val boxSize = reader.readInt()
            // "vttc" box
            if (reader.readInt() == 1987343459) {
                var cueText: CharSequence? = null
                var cueBuilder: SubtitleCueBuilder? = null
                // Tracks the bytes left in this vttc box; child boxes are read until it reaches
                // zero, and a child smaller than its header fails the check below.
                var remaining = boxSize - 8
                while (remaining > 0) {
                    MediaChecks.checkArgument(
                        remaining >= 8,
                        "Incomplete vtt cue box header found."
                    )
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    // Payload length is the child size minus the header just read; for example, a
                    // 20-byte child carries 12 payload bytes.
                    val payloadLength = childSize - 8
                    // Decodes straight from the backing array at the current position without
                    // moving it, so skipBytes must follow to step past the payload.
                    val payload = String(
                        reader.data,
                        reader.position,
                        payloadLength,
                        TextCharsets.UTF_8
                    )
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // "sttg" holds the cue settings, "payl" the cue text
                    if (childType == 1937011815) {
                        val cueInfoBuilder = CueInfoBuilder()
                        CueParser.parseSettings(
                            payload,
                            cueInfoBuilder
                        )
                        cueBuilder = cueInfoBuilder.toCueBuilder()
                    } else if (childType == 1885436268) {
                        // Trims characters with codes up to the space character from both ends,
                        // then parses with no cue id and no styles.
                        cueText = CueParser.parseText(
                            null,
                            payload.trim { it <= ' ' },
                            Collections.emptyList<Any>()
                        )
                    }
                }
                // A vttc box with no text child still produces a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                // Settings parsed from the settings child are kept when present; otherwise a
                // default CueInfoBuilder supplies the cue around the text.
                if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    cues.add(cueBuilder.build())
                } else {
                    val cueInfoBuilder = CueInfoBuilder()
                    cueInfoBuilder.text = cueText
                    cues.add(cueInfoBuilder.toCueBuilder().build())
                }
            } else {
                // Body of a box whose type is not vttc; it is skipped whole using the size read
                // earlier.
                reader.skipBytes(boxSize - 8)
            }
        }
        // All cues from the sample go out in a single callback, even when the list is empty.
        output.accept(
            TimedCues(cues, C.TIME_UNSET, C.TIME_UNSET)
        )
    }

    /**
     * Returns every row of the table where all column = value pairs match, ordered by id and
     * converted with fromCursor. If either list is empty, the selection is null and every row is
     * returned.
     */
    override fun query(
        databaseTable: DatabaseTable,
        columns: List<String>,
        values: List<String>
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        // values binds by position to the placeholders, so it must line up one-to-one with
        // columns; for example, columns [a, b] need values [x, y].
        val selection = buildSelection(columns, values)
        val selectionArgs = ArrayList<String>().apply { addAll(values) }.toTypedArray()
        val cursor = (delegate as SQLiteOpenHelper).readableDatabase.query(databaseTable.tableName(), null, selection, selectionArgs, null, null, "id")
        // use closes the cursor even when fromCursor throws partway through the rows.
        if (cursor != null) {
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        result.add(databaseTable.fromCursor(it))
                    } while (it.moveToNext())
                }
            }
        }
        return result
    }

    /**
     * Creates an instance of the delegate Class through Gson's UnsafeAllocator, which skips
     * constructors, so fields keep their JVM defaults. Any failure is rethrown as a
     * RuntimeException that names the type.
     */
    override fun construct(): Any {
        val type = delegate as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * Every writing method here (insert, update, delete, deleteByIds, clear, trimJobResults) goes
     * through this writable handle, while reads use readableDatabase.
     */
    fun db(): SQLiteDatabase = (delegate as SQLiteOpenHelper).writableDatabase

    override fun setLinkUri(uri: Uri) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    /**
     * Looks up one row by its id column. Returns null when the cursor is null or has no rows, and
     * returns only the first row if several match.
     */
    override fun findById(databaseTable: DatabaseTable, id: Long): Any? {
        val selectionArgs = arrayOf(id.toString())
        val cursor = (delegate as SQLiteOpenHelper).readableDatabase.query(databaseTable.tableName(), null, "id=?", selectionArgs, null, null, null)
            ?: return null
        cursor.use {
            return if (it.moveToFirst()) {
                databaseTable.fromCursor(it)
            } else {
                null
            }
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Deletes job_results rows whose time_in_millis is strictly below the cutoff and logs the
     * count; for example, cutoff 1000 removes a row at 999 but keeps one at 1000.
     */
    override fun trimJobResults(table: JobResultTable, timeInMillis: Long): Int {
        val selectionArgs = arrayOf(timeInMillis.toString())
        val trimmedRowsCount = db().delete("job_results", "time_in_millis<?", selectionArgs)
        SdkLogger.log("RawDatabaseDataSource", "trimmedRowsCount: $trimmedRowsCount")
        return trimmedRowsCount
    }

    override fun createFetcher(uri: Uri): DataFetcher<*> = UriResourceFetcher(delegate as ContentResolver, uri, 1)

    /**
     * An empty list returns 0 before any SQL runs. With zero arguments buildWhereClause would give
     * an empty string, and SQLiteDatabase.delete treats an empty where clause as none.
     */
    override fun deleteByIds(databaseTable: DatabaseTable, ids: List<Long>): Int {
        if (ids.isEmpty()) {
            return 0
        }
        val idStrings = ids.map { it.toLong().toString() }
        val selectionArgs = ArrayList<String>().apply { addAll(idStrings) }.toTypedArray()
        // One id=? per id, joined with OR; for example, ids [4, 9] give "id=? OR id=?" bound to
        // "4" and "9".
        val whereClause = buildWhereClause("id", selectionArgs.size)
        val deletedRowsCount = db().delete(databaseTable.tableName(), whereClause, selectionArgs)
        SdkLogger.log("RawDatabaseDataSource", "deletedRowsCount: $deletedRowsCount")
        return deletedRowsCount
    }

    /**
     * Collects distinct task_name values over all job_results rows; the reader gets each cursor
     * row and the result list to add to.
     */
    override fun getTaskNames(table: JobResultTable): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        val noFilter = emptyList<String>()
        queryDistinct(table, "task_name", noFilter, noFilter, DistinctValueReader(table, arrayList, 1))
        return arrayList
    }

    /**
     * Runs a DISTINCT query on job_results that projects only the given column, filters with the
     * same column = ? scheme as query, orders by id, and calls onRow once per returned row.
     */
    fun queryDistinct(
        table: JobResultTable,
        column: String,
        columns: List<String>,
        values: List<String>,
        onRow: (Cursor) -> Unit
    ) {
        ArrayList<Any?>()
        val projection = ArrayList<String>().apply { addAll(listOf(column)) }.toTypedArray()
        val selection = buildSelection(columns, values)
        val selectionArgs = ArrayList<String>().apply { addAll(values) }.toTypedArray()
        // The leading true requests SELECT DISTINCT, and the trailing null sets no row limit.
        val cursor = (delegate as SQLiteOpenHelper).readableDatabase.query(true, "job_results", projection, selection, selectionArgs, null, null, "id", null)
        if (cursor != null) {
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        onRow.invoke(it)
                    } while (it.moveToNext())
                }
            }
        }
    }

    /**
     * Handles a finished manifest load. It counts the old periods that start before the new first
     * period, and for a dynamic manifest it rejects out-of-sync or stale results with bounded
     * retries. It then installs the manifest, updates the manifest URI and, on a first dynamic
     * load, starts resolving the server clock offset before the manifest is processed.
     */
    override fun onLoadCompleted(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsingLoad = loadable as ParsingLoad
        val source = delegate as DashSource
        val loadEvent = LoadEvent(loadDurationMs)
        source.eventDispatcher.loadCompleted(loadEvent, parsingLoad.type)
        val newManifest = parsingLoad.result as StreamManifest
        val oldManifest = source.manifest
        // Zero when no manifest was loaded before; this also marks the first-load branch further
        // down.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstPeriodStartMs = newManifest.period(0).startMs
        // Counts the old periods that begin before the new first period, meaning they left the
        // window. For example, old starts 0, 10 and 20 ms with a new first start of 20 give 2.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount && source.manifest!!.period(removedPeriodCount).startMs < newFirstPeriodStartMs) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            var isUpToDate = false
            // Even after dropping the removed periods, the old manifest has more periods than the
            // new one, so the new one is behind; for example, 3 old, 0 removed and 2 new.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                MediaChecks.warn("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val expiredPublishTimeUs = source.expiredManifestPublishTimeUs
                // publishTimeMs is in milliseconds and the expired value in microseconds, hence
                // the factor 1000. A publish time of 5000 ms, that is 5,000,000 µs, counts as
                // fresh only if it exceeds the expired value, or if none is set.
                if (expiredPublishTimeUs == C.TIME_UNSET || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    source.staleManifestReloadAttempt = 0
                    isUpToDate = true
                } else {
                    MediaChecks.warn(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs
                    )
                }
            }
            if (!isUpToDate) {
                // The post-increment compares the count from before this attempt. With a minimum
                // retry count of 3, attempts 0, 1 and 2 schedule a refresh, and the fourth stale
                // load becomes fatal.
                if (source.staleManifestReloadAttempt++ < source.loadErrorPolicy.minimumLoadableRetryCount(parsingLoad.type)) {
                    // The delay is computed from the already incremented attempt number, and the
                    // refresh runnable is posted on the source's handler.
                    val retryDelayMs = RetryMath.delayFor(source.staleManifestReloadAttempt, 1, 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, retryDelayMs)
                    return
                }
                // Retries are used up: the stale manifest is never installed and the error is kept
                // on the source instead.
                source.manifestFatalError = DashManifestStaleException()
                return
            }
        }
        source.manifest = newManifest
        // A pending-load flag survives only for dynamic manifests; a static manifest always clears
        // it.
        source.manifestLoadPending = newManifest.dynamic and source.manifestLoadPending
        // The start is rebuilt from the end time minus the duration; for example, end 12000 and
        // duration 300 give 11700.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Under the lock, the URI is replaced only if this load used the current manifestUri
        // object (compared by identity), so a URI changed meanwhile is kept. The manifest's own
        // location wins, otherwise the last URI the data source opened is used.
        synchronized(source.manifestUriLock) {
            if (parsingLoad.dataRequest.uri === source.manifestUri) {
                val location = source.manifest!!.location
                source.manifestUri = location ?: parsingLoad.statsSource.lastOpenedUri
            }
        }
        if (oldPeriodCount == 0) {
            val manifest = source.manifest!!
            if (manifest.dynamic) {
                val utcTiming = manifest.utcTiming
                if (utcTiming != null) {
                    val scheme = utcTiming.first as String
                    // Direct schemes carry the server time inline, so the offset is parsed on the
                    // spot; a parse failure is logged and the manifest is still processed.
                    if (Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        try {
                            // Offset is server time minus the local load-end time; for example,
                            // server 100500 and load end 100000 give 500.
                            source.elapsedRealtimeOffsetMs = Util.parseXsDateTime(utcTiming.second as String) - source.manifestLoadEndTimestampMs
                            source.processManifest(true)
                        } catch (e: ParserException) {
                            MediaChecks.error("DashMediaSource", "Failed to resolve time offset.", e)
                            source.processManifest(true)
                        }
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        // The http-iso and http-xsdate schemes fetch the timing URL with their own
                        // parsers and only report the load start; processManifest is not called on
                        // this path.
                        val parser = IsoTimeParser()
                        val timingLoad = ParsingLoad(source.dataSource, Uri.parse(utcTiming.second as String), 5, parser)
                        val elapsedMs = source.loader.startLoading(timingLoad, MultiHandler(source, 9), 1)
                        val timingEvent = LoadEvent(timingLoad.loadTaskId, timingLoad.dataRequest, elapsedMs)
                        source.eventDispatcher.loadStarted(timingEvent, timingLoad.type, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET)
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        val parser = MultiParser(9)
                        val timingLoad = ParsingLoad(source.dataSource, Uri.parse(utcTiming.second as String), 5, parser)
                        val elapsedMs = source.loader.startLoading(timingLoad, MultiHandler(source, 9), 1)
                        val timingEvent = LoadEvent(timingLoad.loadTaskId, timingLoad.dataRequest, elapsedMs)
                        source.eventDispatcher.loadStarted(timingEvent, timingLoad.type, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET)
                    } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                        // The NTP schemes hand off to loadNtpTimeOffset without processing the
                        // manifest here.
                        source.loadNtpTimeOffset()
                    } else {
                        // For any other scheme, the error is logged and processing goes ahead
                        // without a clock offset.
                        MediaChecks.error("DashMediaSource", "Failed to resolve time offset.", IOException("Unsupported UTC timing scheme"))
                        source.processManifest(true)
                    }
                } else {
                    // A dynamic manifest without a UTC timing entry also falls back to the NTP
                    // offset.
                    source.loadNtpTimeOffset()
                }
            } else {
                // A static manifest needs no clock sync, so it is processed at once.
                source.processManifest(true)
            }
        } else {
            // On a reload, the first period id moves up by the number of periods dropped from the
            // front; for example, 2 removed move it from 7 to 9.
            source.firstPeriodId += removedPeriodCount
            source.processManifest(true)
        }
    }

    /**
     * Returns the number of rows changed by the id match, widened to Long, not a row id.
     */
    override fun update(databaseTable: DatabaseTable, contentValues: ContentValues, id: Long): Long {
        return db().update(databaseTable.tableName(), contentValues, "id=?", arrayOf(id.toString())).toLong()
    }

    /**
     * Feeds keyBytes and then the 8 big-endian bytes of the Long into the digest. The shared
     * ByteBuffer delegate is locked, so concurrent callers cannot interleave the rewind and
     * putLong.
     */
    override fun updateKey(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val frameTime = value as Long
        messageDigest.update(keyBytes)
        synchronized(delegate as ByteBuffer) {
            (delegate as ByteBuffer as Buffer).position(0)
            messageDigest.update((delegate as ByteBuffer).putLong(frameTime).array())
        }
    }

    /**
     * Each ad callback here looks up VungleInterstitialAdapter.k for the delegate adapter and
     * forwards the event only when that is non-null, passing the adapter as the source.
     */
    override fun onAdClicked(baseAd: D_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    /**
     * The end of an ad is reported onward as closed.
     */
    override fun onAdEnd(baseAd: D_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    /**
     * Converts the ad error, logs it at warning level, and then forwards it as a load failure.
     */
    override fun onAdFailedToLoad(baseAd: D_2, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * Playback failures are only logged; nothing is forwarded.
     */
    override fun onAdFailedToPlay(baseAd: D_2, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    /**
     * Impressions are deliberately not forwarded.
     */
    override fun onAdImpression(baseAd: D_2) {}

    override fun onAdLeftApplication(baseAd: D_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(baseAd: D_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * The start of an ad is reported onward as opened.
     */
    override fun onAdStart(baseAd: D_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    /**
     * The client is held weakly, so nothing happens once it has been collected. Otherwise it is
     * marked disconnected, its state is cleared, and its observer is told.
     */
    override fun onDisconnected() {
        val client = (delegate as WeakReference<*>).get()
        if (client != null) {
            val serviceClient = client as ServiceClient
            serviceClient.connected = false
            serviceClient.connectionState = null
            val observer = serviceClient.observer
            observer?.onConnectionChanged(false, null)
        }
    }

    /**
     * Resumes the waiting coroutine with the exception. A Continuation may be resumed only once,
     * so this listener must not fire twice for the same continuation.
     */
    override fun onFailure(exception: Exception) {
        @Suppress("UNCHECKED_CAST")
        (delegate as Continuation<Any?>).resumeWith(Result.failure(exception))
    }

    override fun cueReplacementBehavior(): Int = 2

    override fun delete(databaseTable: DatabaseTable, column: String, values: List<String>): Int {
        val selectionArgs = ArrayList<String>().apply { addAll(values) }.toTypedArray()
        val whereClause = buildWhereClause(column, selectionArgs.size)
        val deletedRowsCount = db().delete(databaseTable.tableName(), whereClause, selectionArgs)
        SdkLogger.log("RawDatabaseDataSource", "deletedRowsCount: $deletedRowsCount")
        return deletedRowsCount
    }

    /**
     * Chooses whether a manifest load retries. Parser, file-not-found, cleartext and
     * unexpected-loader errors are fatal, as is any error whose cause chain holds a
     * DataSourceException with reason 2008. Every other error retries after a delay computed from
     * errorCount.
     */
    override fun onLoadError(
        loadable: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryDecision {
        val parsingLoad = loadable as ParsingLoad
        val source = delegate as DashSource
        val loadEvent = LoadEvent(loadDurationMs)
        var retryDelayMs = C.TIME_UNSET
        if (error !is ParserException
            && error !is FileNotFoundException
            && error !is CleartextNotPermittedException
            && error !is UnexpectedLoaderException) {
            var cause: Throwable? = error
            var isFileNotFound = false
            // Walks the whole cause chain, so a wrapped DataSourceException is found as well as a
            // top-level one.
            while (cause != null) {
                if (cause is DataSourceException && cause.reason == 2008) {
                    isFileNotFound = true
                    break
                }
                cause = cause.cause
            }
            if (!isFileNotFound) {
                retryDelayMs = RetryMath.delayFor(errorCount, 1, 1000, 5000).toLong()
            }
        }
        // The unset time value marks "no retry", mapping to the fatal decision; any real delay
        // becomes a retry with that delay.
        val retryDecision: RetryDecision = if (retryDelayMs == C.TIME_UNSET) {
            LoadRunner.DONT_RETRY_FATAL
        } else {
            RetryDecision(retryDelayMs, 0, false)
        }
        // The error is reported as canceled exactly when no retry follows.
        val wasCanceled = !retryDecision.isRetry()
        source.eventDispatcher.loadError(loadEvent, parsingLoad.type, error, wasCanceled)
        return retryDecision
    }

    /**
     * Cancellation handling is left entirely to the source, given the load and its timing.
     */
    override fun onLoadCanceled(loadable: LoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsingLoad = loadable as ParsingLoad
        (delegate as DashSource).handleManifestLoadCanceled(parsingLoad, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * Joins "column = ?" for every column with " AND ", or returns null when either list is empty.
     */
    fun buildSelection(
        columns: List<String>,
        values: List<String>
    ): String? {
        if (columns.isNotEmpty() && values.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            // For example, columns [a, b] give "a = ? AND b = ?"; values only takes part in the
            // emptiness check here.
            for (index in columns.indices) {
                stringBuilder.append(columns[index] + " = ?")
                if (index < columns.size - 1) {
                    stringBuilder.append(" AND ")
                }
            }
            return stringBuilder.toString()
        } else {
            return null
        }
    }

    /**
     * Turns a comma-separated list of trigger names into trigger objects. Blank entries, unknown
     * names and types the factory returns null for are dropped, so ",A,,B" gives at most two
     * triggers.
     */
    fun parseTriggers(str: String): ArrayList<Any> {
        val names = str.split(",").filter { !it.isBlank() }
        val arrayList = ArrayList<Any>()
        for (name in names) {
            val triggerType = TriggerTypeLookup.fromName(name)
            val trigger = if (triggerType == null) {
                null
            } else {
                (delegate as ServiceLocator).triggerFactory().create(triggerType)
            }
            if (trigger != null) {
                arrayList.add(trigger)
            }
        }
        return arrayList
    }

    /**
     * Kind 6 returns a loader that uses this adapter as its factory; every other kind treats
     * delegate as a Context.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<*, *> = when (kind) {
        6 -> FactoryBackedLoader(this)
        else -> ContextLoader(delegate as Context, 2)
    }

    /**
     * A null where clause matches every row, so this empties the named table and logs how many
     * rows went.
     */
    override fun clear(table: TableReference): Int {
        val database = db()
        val tableName = table.name
        val deletedRowsCount = database.delete(tableName, null, null)
        SdkLogger.log("RawDatabaseDataSource", "Delete items from $tableName deleted rows: $deletedRowsCount")
        return deletedRowsCount
    }

    companion object {
        /**
         * Volatile, so a reference stored by one thread is seen by readers on other threads.
         */
        @JvmField
        @Volatile
        var instance: StorageAdapter? = null

        /**
         * Created without a delegate; logWarning, logDebug and logFormatted read its delegate, so
         * they log nothing until a logger is stored in it.
         */
        @JvmField
        val defaultInstance: StorageAdapter = StorageAdapter(13, false)

        @JvmStatic
        fun logWarning(logString: String, vararg objects: Any?) {
            val logger = defaultInstance.delegate as j_2?
            logger?.w(logString, *objects)
        }

        @JvmStatic
        fun logDebug(logString: String, vararg objects: Any?) {
            val logger = defaultInstance.delegate as j_2?
            logger?.d(logString, *objects)
        }

        /** Logs a failure message built from [logString] and [objects] at warning level. */
        @JvmStatic
        fun logFormatted(logString: String, vararg objects: Any?) {
            val logger = defaultInstance.delegate as j_2?
            logger?.w(logString, *objects)
        }

        /**
         * Builds "key=?" repeated [numberOfArgs] times and joined by " OR ",
         * e.g. for 3 arguments: "key=? OR key=? OR key=?".
         */
        @JvmStatic
        fun buildWhereClause(key: String, numberOfArgs: Int): String {
            // A single argument returns early without a builder, and zero or negative counts give
            // an empty string.
            if (numberOfArgs == 1) {
                return "$key=?"
            }
            val whereBuilder = StringBuilder()
            if (numberOfArgs > 0) {
                for (index in 0 until numberOfArgs) {
                    whereBuilder.append("$key=?")
                    if (index < numberOfArgs - 1) {
                        whereBuilder.append(" OR ")
                    }
                }
            }
            return whereBuilder.toString()
        }
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, extras)
    }

    /**
     * connected follows whether the status code counts as success. The payload is converted to a
     * connection state even on failure, and both values go to the observer.
     */
    override fun onConnected(info: ConnectionInfo) {
        val client = (delegate as WeakReference<*>).get()
        if (client != null) {
            val serviceClient = client as ServiceClient
            serviceClient.connected = StatusCodes.isSuccess(info.statusCode())
            val connectionState = Converters.toConnectionState(info.payload())
            serviceClient.connectionState = connectionState
            val observer = serviceClient.observer
            observer?.onConnectionChanged(serviceClient.connected, connectionState)
        }
    }

    /**
     * Because conflicts replace the row, inserting an existing id overwrites the whole stored row
     * instead of failing.
     */
    override fun insert(databaseTable: DatabaseTable, contentValues: ContentValues) {
        // 5 replaces an existing row on conflict
        db().insertWithOnConflict(databaseTable.tableName(), null, contentValues, 5)
    }

    /**
     * Adds counter to the FlagSet only when increase is true; false leaves the set unchanged.
     */
    fun updateCounter(counter: Int, increase: Boolean) {
        val counterObj = delegate as FlagSet
        if (increase) {
            counterObj.add(counter)
        }
    }

    /**
     * Collects the distinct task_id values from job_results that match the column/value pairs, in
     * id order.
     */
    override fun getTaskIds(table: JobResultTable, columns: List<String>, values: List<String>): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        queryDistinct(table, "task_id", columns, values, DistinctValueReader(table, arrayList, 0))
        return arrayList
    }

    /**
     * Checks ACCESS_WIFI_STATE against the Context held as the pair's first value; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    fun isWifiStatePermitted(): Boolean {
        return ContextPermissions.checkSelfPermission((delegate as ValuePair).first as Context, "android.permission.ACCESS_WIFI_STATE") == 0
    }

    /**
     * A null result, meaning the grant could not be determined, is treated as granted.
     */
    fun hasNetworkStatePermission(): Boolean {
        val granted: Boolean? = (delegate as ValuePair).isPermissionGranted("android.permission.ACCESS_NETWORK_STATE")
        return granted ?: true
    }

    /**
     * Reads consent from a primary preferences source, and from a fallback source only when both
     * the primary's subject-to-GDPR and consent strings are empty. Returns null when both sources
     * are empty; otherwise builds GdprData from whichever source was chosen.
     */
    fun getGdprData(): GdprData? {
        val preferences = (delegate as ContextHolder).preferences
        val primarySource = MultiHandler(preferences, 2)
        var consentSource: ConsentSource? = primarySource
        val primarySubject = primarySource.getSubjectToGdpr()
        val primaryConsent = primarySource.getConsentString()
        val primarySubjectEmpty = primarySubject.isEmpty()
        val primaryConsentEmpty = primaryConsent.isEmpty()
        if (primarySubjectEmpty && primaryConsentEmpty) {
            val fallbackSource = CompatWrapper(preferences, 2)
            consentSource = fallbackSource
            val fallbackSubject = fallbackSource.getSubjectToGdpr()
            val fallbackConsent = fallbackSource.getConsentString()
            val fallbackSubjectEmpty = fallbackSubject.isEmpty()
            val fallbackConsentEmpty = fallbackConsent.isEmpty()
            if (fallbackSubjectEmpty && fallbackConsentEmpty) {
                consentSource = null
            }
        }
        if (consentSource == null) {
            return null
        }
        val subjectToGdpr = consentSource.getSubjectToGdpr()
        val consentString = consentSource.getConsentString()
        // For example, "1" gives true, "0" gives false, and an empty flag gives null, so a source
        // with only a consent string reports that applicability is unknown.
        val gdprApplies: Boolean? = if (subjectToGdpr.isNotEmpty()) "1" == subjectToGdpr else null
        return GdprData(consentString, gdprApplies, consentSource.getVersion())
    }

    /**
     * Gets the transport factory lazily, then schedules the event on the
     * FIREBASE_APPQUALITY_SESSION transport as JSON at default priority, with this adapter passed
     * to the encoder.
     */
    fun sendSessionEvent(sessionEvent: SessionEvent) {
        val transportFactory = (delegate as LazyProvider).get()
        val encoding = EncodingFormat("json")
        val transformer = SessionEventEncoder(this, 1)
        (transportFactory as RuntimeTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(null, sessionEvent, EventPriority.DEFAULT, null), ScheduleCallback(15))
    }
}
