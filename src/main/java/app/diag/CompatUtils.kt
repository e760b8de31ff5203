/*
 * Collects many unrelated adapters and helpers in one class. Its instance methods implement about
 * a dozen callback interfaces, mostly with empty bodies or fixed answers, while the companion
 * holds static utilities. The constructor's mode integer decides which record type onEvent turns
 * into a column-name map: 5 for video results, 6 for event records, and anything else for download
 * speed results. The companion inspects the ExoPlayer classes on the classpath by reflection to
 * infer library and module versions, parses streaming JSON into itag-to-URL maps, and converts
 * data-usage limits to and from JSON. Event-name validation shares a synchronized cache of
 * accepted names held by EventNameCache.
 */
package app.diag

import android.os.Looper
import android.text.TextUtils
import androidx.datastore.core.CorruptionException
import app.encoding.HexEncoder
import app.events.EventListener
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import app.extractor.ExtractorSink
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import app.results.ResultCallback
import app.rpc.SharedResource
import app.rpc.ThreadFactories
import app.storage.CorruptionFallback
import app.web.UrlFilter
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import app.diag.EventNameCache as AppEvent
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Logger
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.source.dash.DashWrappingSegmentIndex
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * mode is fixed at construction and is read only by onEvent, on each call; the two secondary
 * constructors set it to 13 and 12.
 */
open class CompatUtils(@JvmField val mode: Int) : Listener, EventMapper, EventListener, SharedResource<Executor>, UrlFilter, ExtractorSink, CorruptionFallback, ResultCallback, LiveChecker {
    /**
     * Each call builds a new cached pool, so threads are created on demand and idle ones are
     * reused, with threads made by a factory built from the given name pattern; shutdownExecutor
     * is the matching release.
     */
    override fun createExecutor(): ExecutorService = Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"))

    /**
     * Selects mode 13 whatever the flag, which onEvent handles through its final branch as
     * SpeedTestData.
     */
    constructor(flag: Boolean) :this(13)
    /**
     * Selects mode 12, which onEvent also maps as SpeedTestData.
     */
    constructor() :this(12) {
        SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.US)
    }

    /**
     * Seek maps delivered to this sink are dropped.
     */
    override fun onDataChanged(info: SeekMap) {}

    /**
     * Every URL passes this filter, whatever its content.
     */
    override fun isUrlAllowed(url: String): Boolean {
        return true
    }

    /**
     * Events keyed by an id are accepted and dropped; only the single-argument overload below
     * produces a result.
     */
    override fun onEvent(id: Int, serializable: Serializable) {}

    // Builds the column map for the record type this instance was created for.
    override fun onEvent(input: Any): Any {
        // Each branch casts input to the type its mode expects, so a mismatch such as mode 6 given
        // a SpeedTestData throws ClassCastException before any key is written.
        return when (mode) {
            5 -> {
                // The video map always holds the 35 keys from VT_INITIALISATION_TIME to
                // VT_SCREEN_INFO, then adds the EXOPLAYER_ keys and VT_IGNORE_SCREEN_RESOLUTION
                // only when their fields are non-null.
                val map = HashMap<String, Any?>()
                (input as VideoEventData).let {
                    map["VT_INITIALISATION_TIME"] = it.initialisationTime
                    map["VT_TIME_TO_FIRST_FRAME"] = it.timeToFirstFrame
                    map["VT_BUFFERING_TIME"] = it.bufferingTime
                    map["VT_BUFFERING_COUNTER"] = it.bufferingCounter
                    map["VT_SEEKING_TIME"] = it.seekingTime
                    map["VT_SEEKING_COUNTER"] = it.seekingCounter
                    map["VT_EVENTS"] = it.events
                    map["VT_TRAFFIC"] = it.traffic
                    map["VT_PLATFORM_TESTED"] = it.platformTested
                    map["VT_INTERFACE_USED"] = it.interfaceUsed
                    map["VT_RESOURCE_USED"] = it.resourceUsed
                    map["VT_RESOURCE_DURATION"] = it.resourceDuration
                    // Booleans are stored as integers, so networkChanged = true becomes 1 and
                    // false becomes 0.
                    map["VT_NETWORK_CHANGED"] = if (it.networkChanged) 1 else 0
                    map["VT_REQUESTED_QUALITY"] = it.requestedQuality
                    map["VT_QUALITY_CHANGED"] = if (it.qualityChanged) 1 else 0
                    map["VT_HOST"] = it.host
                    map["VT_IP"] = it.ip
                    map["VT_TEST_DURATION"] = it.testDuration
                    map["VT_BITRATE"] = it.bitrate
                    map["VT_MIME"] = it.mime
                    map["VT_VIDEO_HEIGHT"] = it.videoHeight
                    map["VT_VIDEO_WIDTH"] = it.videoWidth
                    map["VT_CODEC"] = it.codec
                    map["VT_PROFILE"] = it.profile
                    map["VT_LEVEL"] = it.level
                    map["VT_INITIAL_BUFFER_TIME"] = it.initialBufferTime
                    map["VT_STALLING_RATIO"] = it.stallingRatio
                    map["VT_VIDEO_PLAY_DURATION"] = it.videoPlayDuration
                    map["VT_VIDEO_RESOLUTION"] = it.videoResolution
                    map["VT_VIDEO_CODE"] = it.videoCode
                    map["VT_VIDEO_CODE_PROFILE"] = it.videoCodeProfile
                    map["VT_BUFFERING_UPDATES"] = it.bufferingUpdates
                    map["VT_TIMEOUT_REASON"] = it.timeoutReason
                    map["VT_REQUESTED_VIDEO_LENGTH"] = it.requestedVideoLength
                    map["VT_SCREEN_INFO"] = it.screenInfo
                    // A null optional field leaves its key absent from the map instead of mapping
                    // it to null.
                    it.exoplayerVersion?.let {e -> map["EXOPLAYER_VERSION"] = e }
                    // dashAvailable is a nullable Boolean here, so true gives 1, false gives 0 and
                    // null gives no key; hlsAvailable and ignoreScreenResolution below follow the
                    // same rule.
                    it.dashAvailable?.let {e -> map["EXOPLAYER_DASH_AVAILABLE"] = if (e) 1 else 0 }
                    it.dashInferredVersion?.let {e -> map["EXOPLAYER_DASH_INFERRED_VERSION"] = e }
                    it.hlsAvailable?.let {e -> map["EXOPLAYER_HLS_AVAILABLE"] = if (e) 1 else 0 }
                    it.hlsInferredVersion?.let {e -> map["EXOPLAYER_HLS_INFERRED_VERSION"] = e }
                    it.ignoreScreenResolution?.let {e -> map["VT_IGNORE_SCREEN_RESOLUTION"] = if (e) 1 else 0 }
                }
                map
            }
            6 -> {
                // _id, the version, config and connection id columns and the roaming flag are
                // always written; the connection times, network details, location and NR state are
                // added only when present.
                val record = input as EventRecord
                val map = HashMap<String, Any?>()
                map["_id"] = record.id
                map["TIME"] = record.time
                map["NAME"] = record.name
                map["APP_VRS_CODE"] = record.appVersionCode
                map["DC_VRS_CODE"] = record.dcVersionCode
                map["DB_VRS_CODE"] = record.dbVersionCode
                map["ANDROID_VRS"] = record.androidVersion
                map["ANDROID_SDK"] = record.androidSdk
                map["CLIENT_VRS_CODE"] = record.clientVersionCode
                map["COHORT_ID"] = record.cohortId
                map["REPORT_CONFIG_REVISION"] = record.reportConfigRevision
                map["REPORT_CONFIG_ID"] = record.reportConfigId
                map["CONFIG_HASH"] = record.configHash
                map["CONNECTION_ID"] = record.connectionId
                record.connectionStartTime?.let {
                    map["CONNECTION_START_TIME"] = it
                }
                record.connectionEndTime?.let {
                    map["CONNECTION_END_TIME"] = it
                }
                record.deviceConnectionType?.let {
                    map["DEVICE_CONNECTION_TYPE"] = it
                }
                record.deviceConnectionMobileSubtype?.let {
                    map["DEVICE_CONNECTION_MOBILE_SUBTYPE"] = it
                }
                record.wifiBssid?.let {
                    map["DEVICE_CONNECTION_WIFI_BSSID"] = it
                }
                record.cellTower?.let {
                    // The cell tower is stored as the text of its JSON object, not as the object
                    // itself.
                    map["DEVICE_CONNECTION_CELL_TOWER"] = it.toJson().toString()
                }
                // Roaming is always written, so false is stored as 0 and not left out.
                map["DEVICE_CONNECTION_IS_ROAMING"] = if (record.isRoaming) 1 else 0
                record.networkIdSim?.let {
                    map["DEVICE_CONNECTION_NETWORK_ID_SIM"] = it
                }
                record.networkNameSim?.let {
                    map["DEVICE_CONNECTION_NETWORK_NAME_SIM"] = it
                }
                record.location?.let {
                    // If either coordinate is null, no LOC_ or altitude column is written, even
                    // when altitude, accuracy or time are set.
                    val latitude = it.latitude
                    val longitude = it.longitude
                    // Location columns are only written when both coordinates are known.
                    if (latitude != null && longitude != null) {
                        it.altitude?.let {
                            map["ALTITUDE"] = it
                        }
                        map["LATITUDE"] = latitude
                        map["LONGITUDE"] = longitude
                        it.accuracy?.let {
                            map["LOC_ACCURACY"] = it
                        }
                        it.age?.let {
                            map["LOC_AGE"] = it
                        }
                        it.mocking?.let {
                            map["LOC_MOCKING_ENABLED"] = if (it) 1 else 0
                        }
                        it.speed?.let {
                            map["LOC_SPEED"] = it
                        }
                        it.time?.let {
                            map["LOC_TIME"] = it
                        }
                        it.provider?.let {
                            map["LOC_PROVIDER"] = it
                        }
                        it.mslAltitude?.let {
                            map["LOC_MSL_ALTITUDE_METERS"] = it
                        }
                        it.mslAltitudeAccuracy?.let {
                            map["LOC_MSL_ALTITUDE_ACCURACY_METERS"] = it
                        }
                        it.altitudeAccuracy?.let {
                            map["ALTITUDE_ACCURACY_METERS"] = it
                        }
                    }
                }
                record.nrState?.let {
                    map["DEVICE_CONNECTION_NR_STATE"] = it
                }
                record.lastTaskTime?.let {
                    map["DEVICE_CONNECTION_LAST_TASK_TIME"] = it
                }
                map
            }
            else -> {
                // Reached for every mode other than 5 and 6, including 12 and 13 from the
                // secondary constructors.
                val data = input as SpeedTestData
                val map = HashMap<String, Any?>()
                map["SP_DL_TTS"] = data.dlTts
                map["SP_DL_SPEED"] = data.speed
                map["SP_DL_SPEED_TRIMMED"] = data.speedTrimmed
                map["SP_DL_SIZE"] = data.size
                // Time, file sizes, per-file times and events are left out when null; the other
                // SP_ keys are always present.
                data.time?.let {
                    map["SP_DL_TIME"] = it
                }
                data.filesizes?.let {
                    map["SP_DL_FILESIZES"] = it
                }
                data.times?.let {
                    map["SP_DL_TIMES"] = it
                }
                map["SP_CDN"] = data.cdn
                map["SP_DL_IP"] = data.ip
                map["SP_DL_HOST"] = data.host
                map["SP_DL_THREADS"] = data.threads
                map["SP_DL_UNRELIABLE"] = data.unreliable
                data.events?.let {
                    map["SP_DL_EVENTS"] = it
                }
                map
            }
        }
    }

    companion object {
        @JvmField
        var instance: CompatUtils? = null

        /**
         * True only when DashWrappingSegmentIndex declares getSegmentCount returning primitive
         * long: returnType.toString() is "long" only for the primitive, so a method returning Long
         * or int fails the check. Any exception during reflection gives false. dashVersion uses
         * this as its 2.14 marker.
         */
        @JvmStatic
        fun hasDashSegmentCount(): Boolean {
            return try {
                DashWrappingSegmentIndex::class.java.getDeclaredMethods().any {it.name == "getSegmentCount" && it.returnType.toString() == "long" }
            } catch (e: Exception) {
                false
            }
        }

        /**
         * VERSION_INT encodes a release as one integer, so 2.14.0 reads as 2014000 and anything
         * below it is older. When the version can't be read, exoplayerVersionInt is 0, which makes
         * this check and the two below true.
         */
        @JvmStatic
        val isExoplayerBelow2014: Boolean
            get() = exoplayerVersionInt < 2014000

        @JvmStatic
        val isExoplayerBelow2016: Boolean
            get() = exoplayerVersionInt < 2016000

        @JvmStatic
        val isExoplayerBelow2017: Boolean
            get() = exoplayerVersionInt < 2017000

        /**
         * True when HlsMediaSource declares updateLiveConfiguration; hlsVersion uses it as a
         * marker.
         */
        @JvmStatic
        val hasHlsLiveConfiguration: Boolean
            get() = hasMethod("com.google.android.exoplayer2.source.hls.HlsMediaSource", "updateLiveConfiguration")

        /**
         * Delegates to logInternal with the same three arguments.
         */
        @JvmStatic
        fun logWithBehavior(behavior: LoggingBehavior, tag: String, string: String) {
            logInternal(behavior, tag, string)
        }

        // Intentionally does nothing.
        @JvmStatic
        fun logException(message: String, e: Exception?) {
        }

        @JvmStatic
        fun logInternal(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        /**
         * Hashes the UTF-8 bytes of message and hex-encodes the 16-byte digest through HexEncoder.
         * If MD5 is unavailable it returns "0", and on an encoding error it returns "1", so a
         * failure still yields a string.
         */
        @JvmStatic
        fun md5(message: String): String {
            return try {
                val md = MessageDigest.getInstance("MD5")
                val data = message.toByteArray(Charset.forName("UTF-8"))
                md.update(data, 0, data.size)
                val digest = md.digest()
                HexEncoder.encode(digest)
            } catch (e: NoSuchAlgorithmException) {
                FacebookSdk
                "0"
            } catch (e3: UnsupportedEncodingException) {
                FacebookSdk
                "1"
            }

        }

        /**
         * Each field falls back to default on its own. If getLongOrNull finds days = 7 but nothing
         * for kilobytes, the result keeps default.kilobytes with 7 days. A null code or a null
         * result from fromCode keeps default.appStatusMode. A null object or a JSONException
         * returns default as a whole.
         */
        @JvmStatic
        fun parseSettings(obj: JSONObject?, default: DataUsageLimit): DataUsageLimit {
            if (obj == null) {
                return default
            }
            return try {
                DataUsageLimit(
                    JsonUtils.getLongOrNull(
                        "kilobytes",
                        obj
                    ) ?: default.kilobytes,
                    JsonUtils.getLongOrNull("days", obj) ?: default.days,
                    JsonUtils.getIntOrNull(
                        "app_status_mode",
                        obj
                    )?.let { AppStatusMode.fromCode(it) } ?: default.appStatusMode
                )
            } catch (e: JSONException) {
                default
            }

        }

        // Rounds a positive size to the nearest multiple of 100 MiB.
        @JvmStatic
        fun roundToChunk(l: Long?): Long? {
            // Adding half a chunk before the integer division rounds half up. For example,
            // 157286400 (150 MiB) gives (157286400 + 52428800) / 104857600 = 2, times 104857600 =
            // 209715200 (200 MiB), while 52428799 rounds to 0. Null, zero and negative inputs
            // return null.
            return l?.takeIf { it > 0 }?.let {
                try {
                    (it + 52428800L) / 104857600L * 104857600L
                } catch (e: Exception) {
                    it
                }
            }

        }

        // Infers the ExoPlayer DASH module version from the APIs present at runtime.
        @JvmStatic
        val dashVersion: String
            get() = if (!hasClass("com.google.android.exoplayer2.source.dash.DashMediaSource")) {
                ""
            } else if (hasMethod("com.google.android.exoplayer2.source.dash.DashMediaSource\$Factory", "setCmcdConfigurationFactory")) {
                "2.19"
            } else if (hasMethod("com.google.android.exoplayer2.source.dash.manifest.DashManifestParser", "parseDtsxChannelConfiguration")) {
                "2.18"
            } else if (hasMethod("com.google.android.exoplayer2.source.dash.DashMediaSource", "updateLiveConfiguration")) {
                "2.17"
            } else if (hasMethod("com.google.android.exoplayer2.source.dash.DashUtil", "resolveCacheKey")) {
                "2.16"
            } else if (hasField("com.google.android.exoplayer2.source.dash.DashMediaSource", "baseUrlExclusionList")) {
                "2.15"
            } else if (hasDashSegmentCount()) {
                "2.14"
            } else if (hasField("com.google.android.exoplayer2.source.dash.DashMediaSource", "liveConfiguration")) {
                "2.13"
            } else {
                ""
            }

        /**
         * Writes one object per event, in list order, with its id, ext and encodedBytes under
         * wf_info_element_ keys; an empty list gives "[]".
         */
        @JvmStatic
        fun toJsonString(list: ArrayList<ImpressionUpdateEvent>): String {
            val persistEvents = JSONArray()
            for (element in list) {
                val jsonObject = JSONObject()
                jsonObject.put("wf_info_element_id", element.id)
                jsonObject.put("wf_info_element_ext", element.ext)
                jsonObject.put("wf_info_element_encoded_bytes", element.encodedBytes)
                persistEvents.put(jsonObject)
            }
            return persistEvents.toString()
        }

        /**
         * getJSONArray throws for a missing key or a value that isn't an array. Either case leaves
         * the fresh empty array in place, so parseFormats can loop over the result without a null
         * check, and the miss is logged at debug level.
         */
        @JvmStatic
        fun getJsonArraySafe(key: String, obj: JSONObject): JSONArray {
            var array = JSONArray()
            try {
                array = obj.getJSONArray(key)
            } catch (e: JSONException) {
                AppLogger.debug(
                    "YoutubeJsonParser",
                    "No $key found in json response."
                )
            }

            return array
        }

        /**
         * Writes the same three keys parseSettings reads, with the mode stored as its code. A
         * JSONException yields an empty object rather than a partial one.
         */
        @JvmStatic
        fun toJson(input: DataUsageLimit): JSONObject {
            return try {
                val obj = JSONObject()
                obj.put("kilobytes", input.kilobytes)
                obj.put("days", input.days)
                obj.put("app_status_mode", input.appStatusMode.code)
                return obj
            } catch (e: JSONException) {
                JSONObject()
            }
        }

        /**
         * Looks up requestLocationUpdates(LocationRequest, LocationCallback, Looper) on
         * FusedLocationProviderClient at run time and invokes it on client. A missing method, a
         * client of the wrong type, or an exception thrown inside the call, which invoke wraps, is
         * caught and logged, and nothing is returned.
         */
        @JvmStatic
        fun requestLocationUpdatesReflective(client: Any?, request: LocationRequest?, locationCallback: LocationCallback, looper: Looper?) {
            try {
                FusedLocationProviderClient::class.java.getMethod(
                    "requestLocationUpdates",
                    LocationRequest::class.java,
                    LocationCallback::class.java,
                    Looper::class.java
                )
                    .invoke(client, request, locationCallback, looper)
            } catch (e: Exception) {
                AppLogger.error("GooglePlayServicesLocationReflection", e)
            }

        }

        /**
         * Stores the value under itag only when it is non-empty, overwriting any entry already
         * there. getString throws when the key is missing; that is logged and the map is left
         * unchanged.
         */
        @JvmStatic
        fun putManifestUrl(map: HashMap<Int, String>, obj: JSONObject, key: String, itag: Int) {
            try {
                val str = obj.getString(key)
                if (str != null && str.isNotEmpty()) {
                    map[itag] = str
                    AppLogger.debug(
                        "YoutubeJsonParser",
                        "ITAG = [$itag] URL = $str"
                    )
                }
            } catch (e: JSONException) {
                AppLogger.debug(
                    "YoutubeJsonParser",
                    "Unable to get manifest $key from response"
                )
            }

        }

        /**
         * Adds each format's itag and url in array order, so a later entry with the same itag
         * replaces an earlier one. The try wraps the whole loop: the first element lacking an int
         * itag or a url stops parsing, and the entries already added stay in the map.
         */
        @JvmStatic
        fun parseFormats(array: JSONArray, map: HashMap<Int, String>) {
            try {
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    val itag = jsonObject.getInt("itag")
                    val url = jsonObject.getString("url")
                    map[itag] = url
                    AppLogger.debug(
                        "YoutubeJsonParser",
                        "ITAG = [$itag] URL = $url"
                    )
                }
            } catch (e: JSONException) {
                AppLogger.error("YoutubeJsonParser", e)
            }

        }

        /**
         * Every trigger must match. The first one that doesn't ends the check with false and a
         * debug line naming its class and description. An empty list returns true.
         */
        @JvmStatic
        fun checkTriggers(t: ScheduledTask, triggers: List<Trigger>): Boolean {
            val taskName = t.name()
            for (trigger in triggers) {
                if (!trigger.matches(t)) {
                    AppLogger.debug(
                        "TriggerChecker",
                        "$taskName failed matching trigger ${trigger::class.java.simpleName} for ${trigger.describe()}"
                    )
                    return false
                }
            }
            AppLogger.debug(
                "TriggerChecker",
                " Can execute$taskName"
            )
            return true
        }

        /**
         * Scans only fields the class declares itself, so a field inherited from a superclass
         * gives false. A class that can't be loaded, including one whose dependencies fail to
         * link, also gives false.
         */
        @JvmStatic
        fun hasField(className: String, fieldName: String): Boolean {
            try {
                Class.forName(className).declaredFields
                    .forEach {
                        if (it.name == fieldName) return true
                    }
            } catch (e: Exception) {
                return false
            } catch (e2: NoClassDefFoundError) {
                return false
            }

            return false
        }

        /**
         * Class.forName initializes the class, so its static initializer runs the first time this
         * is called for it. Exceptions are logged as "not available" and link errors as "not
         * found", and both return false.
         */
        @JvmStatic
        fun hasClass(className: String): Boolean {
            try {
                Class.forName(className)
                return true
            } catch (e: Exception) {
                AppLogger.warn(
                    "ExoplayerVersionChecker",
                    "Class $className in not available",
                    e
                )
            } catch (e2: NoClassDefFoundError) {
                AppLogger.warn(
                    "ExoplayerVersionChecker",
                    "Class $className is not found",
                    e2
                )
            }

            return false
        }

        /**
         * Length is checked first: null, empty or longer than 40 characters throws at once, as a
         * 41-character name would. A name already accepted returns early without the regex.
         * Otherwise the first character must be a letter, digit or underscore, and the rest may
         * also include spaces and hyphens; a match is cached and anything else throws.
         */
        @JvmStatic
        fun validateEventName(identifier: String?) {
            if (identifier == null || identifier.isEmpty() || identifier.length > 40) {
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        *Arrays.copyOf(
                            arrayOf(
                                identifier ?: "<None Provided>",
                                40
                            ), 2
                        )
                    )
                )
            }
            // Each read and write of the cache holds the lock on validatedIdentifiers itself, but
            // the lookup and the later add are separate critical sections.
            synchronized(AppEvent.validatedIdentifiers) {
                if (AppEvent.validatedIdentifiers.contains(identifier)) {
                    return
                }
            }
            if (Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matcher(identifier).matches()) {
                synchronized(AppEvent.validatedIdentifiers) {
                    AppEvent.validatedIdentifiers.add(identifier)
                }
                return
            }
            throw FacebookException(
                String.format(
                    "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                    *Arrays.copyOf(arrayOf(identifier), 1)
                )
            )
        }

        // Infers the ExoPlayer HLS module version from the APIs present at runtime.
        @JvmStatic
        val hlsVersion: String
            get() = if (!hasClass("com.google.android.exoplayer2.source.hls.HlsMediaSource")) {
                ""
            } else if (hasMethod("com.google.android.exoplayer2.source.hls.HlsMediaSource\$Factory", "setTimestampAdjusterInitializationTimeoutMs")) {
                "2.19"
            } else if (hasHlsLiveConfiguration) {
                "2.18"
            } else if (hasHlsLiveConfiguration) {
                "2.17"
            } else if (hasField("com.google.android.exoplayer2.source.hls.HlsMediaSource", "localConfiguration")) {
                "2.16"
            } else if (hasMethod("com.google.android.exoplayer2.source.hls.HlsMediaSource", "createTimelineForLive")) {
                "2.15"
            } else if (hasMethod("com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory", "addFileTypeIfValidAndNotPresent")) {
                "2.14"
            } else if (hasField("com.google.android.exoplayer2.source.hls.HlsMediaSource", "elapsedRealTimeOffsetMs")) {
                "2.13"
            } else {
                ""
            }

        // Intentionally does nothing.
        @JvmStatic
        fun checkMessage(message: String) {
        }

        /**
         * Matches by name only, among the methods the class declares itself. Any overload counts,
         * inherited methods are not seen, and a class that can't be loaded gives false.
         */
        @JvmStatic
        fun hasMethod(className: String, methodName: String): Boolean {
            try {
                return Class.forName(className).declaredMethods.any { it.name == methodName }
            } catch (e: Exception) {
                return false
            } catch (e2: NoClassDefFoundError) {
                return false
            }

        }

        /**
         * Reads the static VERSION_INT by reflection, so the value comes from the ExoPlayer build
         * loaded at run time; for a static field getInt ignores the receiver passed. Any exception
         * is logged and gives 0.
         */
        @JvmStatic
        val exoplayerVersionInt: Int
            get() {
                return try {
                    return Class.forName(ExoPlayerLibraryInfo::class.java.name).let {
                        it.getDeclaredField("VERSION_INT").getInt(it)
                    }
                } catch (e: Exception) {
                    AppLogger.error("ExoplayerVersionChecker", e)
                    0
                }
            }

        /**
         * Reads the VERSION string the same way. Any failure, including a value that isn't a
         * String, is logged and gives null.
         */
        @JvmStatic
        val exoplayerVersion: String?
            get() {
                return try {
                    Class.forName(ExoPlayerLibraryInfo::class.java.name).let {
                        it.getDeclaredField("VERSION").get(it) as String
                    }
                } catch (e: Exception) {
                    AppLogger.error("ExoplayerVersionChecker", e)
                    null
                }
            }
    }

    /**
     * Holds this instance's monitor, so concurrent callers on the same object read the settings
     * one at a time.
     */
    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        // Reads only settings already fetched. When there are none, it returns
        // FacebookRequestErrorClassification.defaultErrorClassification.
        val appSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        if (appSettings == null) {
            return FacebookRequestErrorClassification.defaultErrorClassification
        }
        return appSettings.errorClassification
    }

    override fun onReset() {}

    /**
     * Registers accessToken with Logger so its text is replaced by ACCESS_TOKEN_REMOVED in later
     * log output. The monitor on this is reentrant, so the inner block takes the lock the thread
     * already holds.
     */
    fun registerAccessToken(accessToken: String) {
        synchronized(this) {
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                Logger.registerStringToReplace(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    /**
     * Rethrows the same exception, so no fallback value is produced and the corruption reaches the
     * caller.
     */
    override fun handleCorruption(e: CorruptionException): Any {
        throw e
    }

    /**
     * Track-end signals have no effect; together with track below, extractor output goes nowhere.
     */
    override fun endTracks() {}

    // Collects stream URLs keyed by itag; -999 and -998 hold the DASH and HLS manifests.
    open fun parseStreamingData(json: String?): HashMap<Int, String> {
        // Null or empty json returns this map empty.
        val map = HashMap<Int, String>()
        if (json != null && !TextUtils.isEmpty(json)) {
            // If the text isn't valid JSON or has no streamingData object, obj stays empty. The
            // four lookups below then find nothing, so the map comes back empty instead of the
            // call failing.
            var obj = JSONObject()
            try {
                obj = JSONObject(json).getJSONObject("streamingData")
            } catch (e: JSONException) {
                AppLogger.error("YoutubeJsonParser", e)
            }
            // Progressive formats are read before adaptive ones, so an adaptive entry with the
            // same itag overwrites a progressive one.
            parseFormats(getJsonArraySafe("formats", obj), map)
            parseFormats(getJsonArraySafe("adaptiveFormats", obj), map)
            putManifestUrl(map, obj, "dashManifestUrl", -999)
            putManifestUrl(map, obj, "hlsManifestUrl", -998)
        }
        return map
    }

    /**
     * The cast throws ClassCastException for an Executor that isn't an ExecutorService. shutdown
     * lets queued tasks finish but accepts no new ones.
     */
    override fun shutdownExecutor(executor: Executor) {
        (executor as ExecutorService).shutdown()
    }

    /**
     * Kind 10: whether [url] is a live HLS stream, a playlist that doesn't say it has ended. A URL
     * that can't be read isn't live.
     */
    override fun isLive(url: String): Boolean {
        // The whole response is read into memory before it is checked. The inner finally
        // disconnects even when reading throws, and that exception then reaches the outer catch,
        // which logs it and returns false.
        return try {
            val connection = platform.ConnectionDetailsFetcher.openConnection(url)
            val playlist = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            // The text must begin with the #EXTM3U header and must contain no #EXT-X-ENDLIST tag
            // anywhere. A playlist ending with that tag gives false, as does any non-playlist
            // body.
            playlist.startsWith("#EXTM3U") && !playlist.contains("#EXT-X-ENDLIST")
        } catch (e: Exception) {
            AppLogger.error("LiveChecker", e)
            false
        }
    }

    /**
     * Each call returns a new DummyTrackOutput, whatever the id and type, and it discards any
     * sample data an extractor writes to it.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        return DummyTrackOutput()
    }
}
