/*
 * Bundles many unrelated helpers in one class: each constructor sets a numeric kind and fills two
 * untyped slots, holder and payload, with the objects that kind's methods later cast them back to.
 * Every method assumes its slots were filled by the matching constructor. The lock pool in release
 * expects a HashMap and a StorageAdapter. The key-value store methods expect a DatabaseLock and a
 * Table. The permission helpers expect a Context and FeatureFlags, and the test-config mappers
 * expect a TestServerItemMapper. Calling a method on an instance built for a different kind fails
 * at its first cast, so callers must pair constructor and methods.
 */
package billing

import alarm.pipeline.AlarmExecutionPipeline
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.telephony.ServiceState
import android.text.Spannable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.media3.extractor.metadata.emsg.EventMessage
import app.animation.ValueHolder
import app.bitmap.BitmapSink
import app.cache.Cache
import app.collections.ListUtils
import app.config.ConfigRepository
import app.cast.CrashReportingController
import app.cast.TaskCallback
import app.db.ConfigHost
import app.decode.Bitmapper
import app.decode.Counter
import app.device.FeatureFlags
import app.extractor.ExtensionExtractor
import app.factory.ExtractorFactory
import app.holder.TaggedHolder
import app.input.InputOptions
import app.json.ServiceHelper
import app.lock.SafeLock
import app.media.MediaResult
import androidx.core.content.ContextCompat
import app.diag.BundleUtils
import app.diag.ConfigBuilder
import app.diag.ConfigHashHolder
import app.diag.ConfigNode
import app.diag.DatabaseLock
import app.diag.DefaultConfigs
import app.sdk.DefaultLists
import app.sdk.ErrorReporter
import app.diag.ErrorResult
import app.diag.KeyValueRow
import app.sdk.Logger
import app.diag.PageRequest
import app.diag.ServerInfo
import app.diag.ServerMapper
import app.diag.ServiceStateInfo
import app.diag.SuccessResult
import app.diag.Table
import app.diag.TestConfig
import app.diag.TestServerItemMapper
import app.diag.UdpConfigItemMapper
import app.source.DataSource
import app.span.SpanFlags
import app.span.SpanWatcher
import app.span.SpanWrapper
import app.span.SpannableHolder
import app.storage.StorageAdapter
import app.stream.ResultHolder
import app.task.AppTaskHandler
import app.util3.StringUtils
import app.util4.AppHelpers
import com.applovin.impl.sdk.nativeAd.d_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.SecretKey
import org.json.JSONException
import org.json.JSONObject

// Multi-purpose holder; which members apply depends on [kind].
open class DataReasonCodes : SuccessContinuation<Any?, Any?>, Bitmapper, DataSource, SpanWatcher, ExtractorFactory {
    /**
     * First untyped slot; which constructor ran decides its type, and the methods that use it read
     * it back with a cast.
     */
    var holder: Any? = null
    /**
     * Second untyped slot, filled and read the same way as holder.
     */
    var payload: Any? = null
    /**
     * Set once by each constructor; after that only toString branches on it (6 and 13), while the
     * other methods rely on the slot contents the constructor chose.
     */
    val kind: Int

    constructor(kind: Int, payload: Any?, holder: Any?) {
        this.kind = kind
        this.payload = payload
        this.holder = holder
    }

    /**
     * Only kind is stored; flag is ignored and both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(holder: Any?, flag: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.payload = payload
    }

    /**
     * Only the key and transformation are kept; alias, timeout and provider are discarded and kind
     * is fixed at 12.
     */
    constructor(alias: String?, key: SecretKey?, timeoutMillis: Long, transformation: String?, provider: String?) {
        kind = 12
        payload = key
        holder = transformation
    }

    /**
     * Builds the AlarmExecutionPipeline used by mapServiceState, which also reads the config root
     * name from the repository kept in holder.
     */
    constructor(repository: ConfigRepository?, factory: ServiceHelper) {
        kind = 16
        holder = repository
        val pipeline = AlarmExecutionPipeline()
        // Each factory part is cast to the type the pipeline needs, so a mismatched factory throws
        // here rather than inside mapServiceState.
        val makePrimary = factory.primary as ServerInfo?
        pipeline.context = makePrimary
        pipeline.lock = factory.secondary as FeatureFlags?
        pipeline.configStore = factory.tertiary as TaggedHolder?
        payload = pipeline
    }

    /**
     * Slots used by mapTestConfig and mapToJson: the mapper handles the server lists, and the
     * reporter is used on the error path.
     */
    constructor(mapper: TestServerItemMapper, errors: ErrorReporter?) {
        kind = 18
        holder = mapper
        payload = errors
    }

    constructor(errors: ErrorReporter?, mapper: UdpConfigItemMapper) {
        kind = 21
        holder = mapper
        payload = errors
    }

    /**
     * Slots for parseConfig: the mapper parses the server section first, and the handler parses
     * the task section using that result.
     */
    constructor(mapper: ServerMapper?, handler: AppTaskHandler) {
        kind = 15
        holder = mapper
        payload = handler
    }

    /**
     * Slot contents are chosen from kind alone.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                this.holder = ArrayList<Any?>()
                this.payload = ArrayList<Any?>()
            }
            // Frame holder reused by getValueInternal; with payload null, the base getValue
            // returns null.
            11 -> {
                this.holder = ValueHolder()
                this.payload = null
            }
            // Shared buffers for encode: the DataOutputStream writes into the
            // ByteArrayOutputStream in holder, which starts at 512 bytes and grows when needed.
            28 -> {
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.holder = byteArrayOutputStream
                this.payload =
                    DataOutputStream(byteArrayOutputStream)
            }
            else -> {
                // Every other kind gets the pair that release uses: a map from key to held
                // SafeLock, and a StorageAdapter whose delegate queue recycles freed locks.
                this.holder = HashMap<String?, Any?>()
                this.payload = StorageAdapter(3)
            }
        }
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            // Private preferences file in holder, with a Cache of size 4 in payload.
            10 -> {
                holder = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
                payload = Cache(4)
            }
            // getUserAgent reads the context from payload; holder stays null for this kind.
            23 -> {
                payload = context
            }
            else -> {
                // hasPhoneStatePermission and hasCarrierPrivileges read the context from holder.
                holder = context
                payload = null
            }
        }
    }

    /**
     * Same frame holder as kind 11 from the single-int constructor, but payload keeps the config.
     */
    constructor(config: ConfigHost?) {
        kind = 11
        holder = ValueHolder()
        payload = config
    }

    constructor(loader: d_2?) {
        kind = 24
        holder = loader
        // Starts false; createExtractor sets it once the extension class is found missing, so
        // later calls skip the lookup.
        payload = AtomicBoolean(false)
    }

    /**
     * Decrements the hold count of the lock stored under safeKey, then unlocks it; the map update
     * runs under this object's monitor, and the unlock runs after leaving it. When the count
     * reaches zero, the entry is removed and returned to the pool. Example: holdCount 2 becomes 1
     * and the entry stays; holdCount 1 becomes 0, so the entry is removed and pooled. A missing
     * key, or a count already below 1, throws before anything changes.
     */
    fun release(safeKey: String?) {
        val safeLock = synchronized(this) {
            val locks = holder as HashMap<String?, Any?>
            val entry = locks[safeKey]
            // An unknown key fails here, before any count is touched.
            AppHelpers.requireNonNull(entry, "Argument must not be null")
            val lockEntry = entry as SafeLock
            val held = lockEntry.holdCount
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: "
                            + safeKey
                            + ", interestedThreads: "
                            + lockEntry.holdCount
                )
            }
            lockEntry.holdCount = held - 1
            if (held - 1 == 0) {
                val removed = (holder as HashMap<String?, Any?>).remove(safeKey) as SafeLock
                // Checks that the map held the same object under this key as the one just
                // decremented.
                if (!removed.equals(lockEntry)) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: "
                                + lockEntry
                                + ", but actually removed: "
                                + removed
                                + ", safeKey: "
                                + safeKey
                    )
                }
                val pool = payload as StorageAdapter
                // The pool queue is guarded by its own monitor, separate from this object's.
                synchronized(pool.delegate as ArrayDeque<*>) {
                    // Caps the pool at 10 locks; any further freed locks are dropped.
                    if ((pool.delegate as ArrayDeque<*>).size < 10) {
                        (pool.delegate as ArrayDeque<SafeLock>).offer(removed)
                    }
                }
            }
            lockEntry
        }
        // Runs outside the monitor, on the lock object returned from the synchronized block.
        safeLock.lock.unlock()
    }

    /**
     * Passes the new service state and the current config root name to the pipeline. It then
     * copies the pipeline's executor, listener and settings values, together with the raw state
     * code, into a new ServiceStateInfo whose detail is always null.
     */
    fun mapServiceState(serviceState: ServiceState): ServiceStateInfo {
        var readDict: String
        (holder as ConfigRepository).let { f ->
            val makeSecondary = f.config as ConfigHashHolder
            readDict = makeSecondary.root.metadata.name
        }
        val pipeline = payload as AlarmExecutionPipeline
        pipeline.onServiceStateChanged(serviceState, readDict)
        val state = serviceState.state
        // Read after onServiceStateChanged, so these values reflect this update.
        val executorState = pipeline.executor as Int?
        val listenerState = pipeline.listeners as Int?
        val settingsState = pipeline.settings as Int?
        val info = ServiceStateInfo()
        info.state = state
        info.detail = null
        info.executorState = executorState
        info.listenerState = listenerState
        info.settingsState = settingsState
        return info
    }

    /**
     * Does nothing while the result holder carries no error; otherwise it writes the bitmap to the
     * sink (when there is one) and then throws the stored error.
     */
    override fun writeBitmap(sink: BitmapSink, bitmap: Bitmap?) {
        val error = (payload as ResultHolder).error
        if (error != null) {
            if (bitmap != null) sink.write(bitmap)
            throw error
        }
    }

    /**
     * Flags with bit value 4 set are accepted without recording anything. Otherwise the first call
     * wraps the sequence: a Spannable is reused, and any other sequence is copied into a
     * SpannableString. Every accepted call then adds one SpanWrapper over start to end. The result
     * is always true.
     */
    override fun markSpan(sequence: CharSequence, start: Int, end: Int, flags: SpanFlags): Boolean {
        if ((flags.mask and 4) > 0) return true
        if (holder == null) {
            holder = SpannableHolder(sequence as? Spannable ?: SpannableString(sequence))
        }
        payload as ErrorReporter
        val spanWrapper = SpanWrapper(flags)
        (holder as SpannableHolder).setSpan(spanWrapper, start, end, 33)
        return true
    }

    /**
     * Null until markSpan has recorded at least one span.
     */
    override fun getSpans(): Any? {
        return holder as SpannableHolder?
    }

    /**
     * Builds a TestConfig in which each field comes from input when its key is present and from
     * fallback otherwise; the three server lists are parsed by the mapper in holder. Null input
     * returns fallback unchanged. Any JSONException is logged and also returns the whole fallback,
     * never a mix of parsed and fallback fields.
     */
    fun mapTestConfig(input: JSONObject?, fallback: TestConfig): TestConfig {
        if (input == null) return fallback
        return try {
            // optInt coerces numeric strings, so "120" becomes 120, while "abc" keeps the fallback
            // threshold.
            val latencyThreshold = input.optInt("server_selection_latency_threshold", fallback.latencyThreshold)
            val latencyThreshold2g = input.optInt("server_selection_latency_threshold_2g", fallback.latencyThreshold2g)
            val latencyThreshold2gp = input.optInt("server_selection_latency_threshold_2gp", fallback.latencyThreshold2gp)
            val latencyThreshold3g = input.optInt("server_selection_latency_threshold_3g", fallback.latencyThreshold3g)
            val latencyThreshold3gp = input.optInt("server_selection_latency_threshold_3gp", fallback.latencyThreshold3gp)
            val latencyThreshold4g = input.optInt("server_selection_latency_threshold_4g", fallback.latencyThreshold4g)
            val selectionMethod = input.optString("server_selection_method", fallback.selectionMethod)
            // has is true even when the key holds JSON null; getJSONArray then throws, and the
            // whole result falls back.
            val hasDownloadServers = input.has("download_servers")
            val mapper = holder as TestServerItemMapper
            val downloadServers = if (hasDownloadServers) {
                mapper.fromJson(input.getJSONArray("download_servers"))
            } else {
                fallback.downloadServers
            }
            val uploadServers = if (input.has("upload_servers")) {
                mapper.fromJson(input.getJSONArray("upload_servers"))
            } else {
                fallback.uploadServers
            }
            val latencyServers = if (input.has("latency_servers")) {
                mapper.fromJson(input.getJSONArray("latency_servers"))
            } else {
                fallback.latencyServers
            }
            TestConfig(
                latencyThreshold,
                latencyThreshold2g,
                latencyThreshold2gp,
                latencyThreshold3g,
                latencyThreshold3gp,
                latencyThreshold4g,
                selectionMethod,
                downloadServers,
                uploadServers,
                latencyServers
            )
        } catch (e: JSONException) {
            Logger.error("TestConfigMapper", e)
            payload as ErrorReporter
            fallback
        }
    }

    /**
     * Expects a content object that holds metadata plus a nested config object. The server section
     * is parsed first by the mapper in holder, and its result feeds the task parser in payload.
     * Both results are packed with the metadata into a ConfigHashHolder inside SuccessResult.
     * Blank input, and any exception such as a missing required key, return ErrorResult instead of
     * throwing.
     */
    fun parseConfig(input: String): BundleUtils {
        if (StringUtils.isBlank(input)) {
            val error = IllegalArgumentException("Cannot construct config from blank string")
            return ErrorResult(error)
        }
        return try {
            // content and content.config must both be objects, otherwise getJSONObject throws and
            // ErrorResult is returned.
            val jsonObject = JSONObject(input).getJSONObject("content")
            val jsonObject2 = jsonObject.getJSONObject("config")
            val result = BundleUtils.create()
            val buildNode = ConfigNode(
                ConfigBuilder(),
                DefaultLists.defaultList,
                true
            )
            val makeLat = (holder as ServerMapper).parse(jsonObject2, result, true)
            val makeLng = DefaultConfigs.defaultProvider
            val clsForName = PageRequest(0L, 0L, makeLng)
            val parseConfig = (payload as AppTaskHandler).parseTaskConfig(jsonObject2, buildNode, makeLat, clsForName)
            // lastModifiedAt, metaId, config_id and config_hash are required; cohort_id is
            // optional and becomes an empty string when absent.
            val handler = ConfigHashHolder(
                jsonObject.getString("lastModifiedAt"),
                jsonObject.getInt("metaId"),
                jsonObject.getInt("config_id"),
                jsonObject.getString("config_hash"),
                jsonObject.optString("cohort_id"),
                makeLat,
                parseConfig
            )
            SuccessResult(handler)
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }

    /**
     * Three-state answer: null when the feature flags in payload turn the check off, otherwise
     * whether the context in holder currently holds the permission.
     */
    fun checkPermission(permission: String): Boolean? {
        if (!(payload as FeatureFlags).isEnabled()) return null
        return (holder as Context).checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Looks up the row for the key and converts its text with toLong. A missing row returns
     * defaultValue, while stored non-numeric text throws NumberFormatException.
     */
    fun getLong(s: String?, defaultValue: Long?): Long? {
        val lock = holder as DatabaseLock
        // query locks the same object again; monitors are reentrant, so this nesting does not
        // block.
        synchronized(lock) {
            val row = query(s)
            if (row != null) {
                Logger.debug()
                return row.value.toLong()
            }
        }
        return defaultValue
    }

    @Throws(IOException::class)
    override fun openWithSpans(uri: Uri, options: InputOptions): Any {
        val unwrapped = (holder as DataSource).openWithSpans(uri, options) as MediaResult
        val items = payload as List<*>?
        return if (items != null && !items.isEmpty()) unwrapped.copy(items) as MediaResult else unwrapped
    }

    /**
     * Creates a temporary WebView only to read its default user agent, and destroys it before
     * returning; any exception while doing so yields null.
     */
    fun getUserAgent(): String? {
        return try {
            val webview = WebView(payload as Context)
            val userAgentString = webview.settings.userAgentString
            webview.destroy()
            userAgentString
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Writes the same keys that mapTestConfig reads, with the server lists converted by the mapper
     * in holder. On JSONException the error is logged and the partly built object is replaced by
     * whatever the call in the catch block returns.
     */
    fun mapToJson(config: TestConfig): JSONObject {
        val mapper = holder as TestServerItemMapper
        var json: JSONObject
        try {
            json = JSONObject()
            json.put("server_selection_latency_threshold", config.latencyThreshold)
            json.put("server_selection_latency_threshold_2g", config.latencyThreshold2g)
            json.put("server_selection_latency_threshold_2gp", config.latencyThreshold2gp)
            json.put("server_selection_latency_threshold_3g", config.latencyThreshold3g)
            json.put("server_selection_latency_threshold_3gp", config.latencyThreshold3gp)
            json.put("server_selection_latency_threshold_4g", config.latencyThreshold4g)
            json.put("server_selection_method", config.selectionMethod)
            json.put("download_servers", mapper.toJson(config.downloadServers))
            json.put("upload_servers", mapper.toJson(config.uploadServers))
            json.put("latency_servers", mapper.toJson(config.latencyServers))
        } catch (e: JSONException) {
            Logger.error("TestConfigMapper", e)
            json = android.support.v4.media.session.w_2.r(payload as ErrorReporter)
        }
        return json
    }

    /**
     * Stored as decimal text, which getLong converts back; for example, 42 is stored as "42".
     */
    fun putLong(key: String, value: Long) {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            putString(key, value.toString())
        }
    }

    /**
     * Rows are matched by the id column, the same column that query and remove filter on.
     */
    fun putString(key: String, value: String) {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            val db = payload as Table
            val contentValues = db.toContentValues(KeyValueRow(key, value))
            lock.replace(payload as Table, contentValues)
        }
    }

    /**
     * A missing row reads as false; stored text is true only if it equals "true" ignoring case, so
     * "1" or "yes" read as false.
     */
    fun getBoolean(s: String?): Boolean {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            val row = query(s)
            if (row != null) {
                Logger.debug()
                return java.lang.Boolean.parseBoolean(row.value)
            }
        }
        return false
    }

    /**
     * Returns the stored text, or defaultValue when no row has that id.
     */
    fun getString(s: String?, defaultValue: String?): String? {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            val row = query(s)
            if (row != null) {
                Logger.debug()
                return row.value
            }
        }
        return defaultValue
    }

    fun remove(key: String?) {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            synchronized(holder as DatabaseLock) {
                (holder as DatabaseLock).deleteWhere(payload as Table, "id", ListUtils.singletonList(key))
            }
        }
    }

    /**
     * Under the counter's own monitor, sets count to the current number of items.
     */
    override fun resetCounter() {
        val counter = holder as Counter
        synchronized(counter) {
            counter.count = counter.items.size
        }
    }

    /**
     * Returns the first row whose id matches key, or null when none does; any further matches are
     * ignored.
     */
    fun query(key: String?): KeyValueRow? {
        val lock = holder as DatabaseLock
        synchronized(lock) {
            val rows = lock.query(
                payload as Table,
                ListUtils.asList("id"),
                ListUtils.asList(key)
            )
            return rows.firstOrNull() as KeyValueRow?
        }
    }

    /**
     * Three-state result: null for anything other than keyCode 4 with action 1, false when no
     * click listener is set, and true after the listener has been called with the view group in
     * holder.
     */
    fun handleBackKey(event: KeyEvent?): Boolean? {
        if (event == null || event.keyCode != 4 || event.action != 1) return null
        val handleBackKey = payload as View.OnClickListener?
        if (handleBackKey == null) return false
        handleBackKey.onClick(holder as ViewGroup)
        return true
    }

    /**
     * Serializes an event message into the shared buffer. The scheme id and the value are written
     * as zero-terminated byte strings, then duration and id as big-endian longs, then the raw
     * message data. The buffer is reset first, so each result holds only this message. Example:
     * scheme "ab", null value, duration 0, id 1 and empty data give 2 + 1 + 0 + 1 + 8 + 8 = 20
     * bytes.
     */
    fun encode(message: EventMessage): ByteArray {
        val stream = holder as ByteArrayOutputStream
        stream.reset()
        val out = payload as DataOutputStream
        try {
            out.writeBytes(message.schemeIdUri)
            out.writeByte(0)
            val value = message.value
            // A null value is written as empty, which leaves two zero bytes in a row.
            out.writeBytes(value ?: "")
            out.writeByte(0)
            out.writeLong(message.durationMs)
            out.writeLong(message.id)
            out.write(message.messageData)
            out.flush()
            return stream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Treats the previous result as a nullable Boolean and returns the task produced by submitting
     * a TaskCallback (with this object and that flag) to the controller's executor.
     */
    override fun then(o: Any?): Task<Any?> {
        val flag = o as Boolean?
        return (payload as CrashReportingController).executor.submit(TaskCallback(0, this, flag))
    }

    /**
     * Kind 6 joins holder and payload with a comma, kind 13 returns holder alone, and every other
     * kind uses the default form.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> (holder as String?) + ", " + (payload as String?)
            13 -> holder as String
            else -> super.toString()
        }
    }

    /**
     * Fetches a constructor through the call on the holder object, under the flag's monitor. A
     * ClassNotFoundException sets the flag, so this and later calls return null, while other
     * lookup errors are rethrown wrapped. Instantiation runs outside the monitor, and a failing
     * newInstance becomes IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): ExtensionExtractor? {
        val loaded = payload as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(loaded) {
            if (!(payload as AtomicBoolean).get()) {
                try {
                    (holder as d_2).b()
                } catch (e: ClassNotFoundException) {
                    (payload as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        // Null when the class is missing now or was found missing on an earlier call.
        if (constructor == null) {
            return null
        }
        return try {
            constructor.newInstance(*args) as ExtensionExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Ignores the frame info and returns payload unchanged; it is open, so a subclass can compute
     * a value from the frame instead.
     */
    open fun getValue(frameInfo: ValueHolder?): Any? {
        return payload
    }

    /**
     * Refills the single ValueHolder in holder instead of allocating one per frame, then asks
     * getValue; the frame info is therefore overwritten by the next call.
     */
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = holder as ValueHolder
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    /**
     * Uses ContextCompat directly, so unlike checkPermission it ignores feature flags and always
     * gives a plain boolean.
     */
    fun hasPhoneStatePermission(): Boolean {
        return ContextCompat.checkSelfPermission(holder as Context,
            "android.permission.READ_PHONE_STATE"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** READ_PHONE_STATE as [checkPermission] answers it: null when the check is off. */
    fun hasReadPhoneStatePermission(): Boolean? = checkPermission("android.permission.READ_PHONE_STATE")

    /** [permission] as [checkPermission] answers it: null when the check is off. */
    fun isPermissionGranted(permission: String): Boolean? = checkPermission(permission)

    /** Whether the app holds carrier privileges on the default subscription. */
    fun hasCarrierPrivileges(): Boolean =
        ((holder as Context).getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager?)?.hasCarrierPrivileges() == true

    /**
     * Null when basic phone state is disabled by the flags. Otherwise true only if checkPermission
     * returns true, so a null from a disabled general check counts as false.
     */
    fun hasBasicPhoneState(): Boolean? {
        if (!(payload as FeatureFlags).isBasicPhoneStateEnabled()) return null
        return checkPermission("android.permission.READ_BASIC_PHONE_STATE") == true
    }

    /**
     * Allows location when checkPermission returns null for both permissions, meaning the check is
     * off. Otherwise either coarse or fine being granted is enough; for example, coarse denied and
     * fine granted gives true.
     */
    fun hasLocationPermission(): Boolean {
        if (checkPermission("android.permission.ACCESS_COARSE_LOCATION") == null
            && checkPermission("android.permission.ACCESS_FINE_LOCATION") == null
        ) {
            return true
        }
        return checkPermission("android.permission.ACCESS_COARSE_LOCATION") == true
            || checkPermission("android.permission.ACCESS_FINE_LOCATION") == true
    }
}
