/*
 * Collects helpers for Bundles, JSON fields, hex text, hash folding, stream closing and package
 * queries, plus a builder for a full default SdkConfig. The abstract class adds one instance
 * method, which masks the trailing parts of a delimited string using a split pattern and a
 * separator that its subclasses supply. All other members sit in the companion object, and it
 * holds no mutable state, only constant arrays and server configs that defaultConfig places into
 * its lists. The nullable JSON getters turn a missing key into null, and the parse methods use
 * them to build result objects field by field, so missing keys become null fields rather than
 * errors.
 */
package app.diag

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer
import java.math.BigDecimal
import java.util.TreeMap
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses only need to provide the split pattern and the separator, while every companion
 * helper can be called without an instance.
 */
abstract class BundleUtils : UdpConfigItemMapper {
    // Keeps all but the last two parts and replaces those with "x"
    fun maskTrailingParts(value: String?): String? =
        if (value.isNullOrEmpty()) value else {
            // The `!!` throws if a subclass returns a null pattern. Kotlin's split keeps trailing
            // empty strings, so dropLastWhile removes them first: with the pattern "\\." and
            // "a.b.c.", the parts are a, b and c rather than four items.
            val parts = value.split(getSplitRegex()!!.toRegex()).dropLastWhile { it.isEmpty() }
            StringBuilder().apply {
                for (i in parts.indices) {
                    if (i < parts.size - 2) {
                        append(parts[i])
                    } else {
                        append("x")
                    }
                    // The separator goes only between parts, never after the last one, so n parts
                    // are joined by n-1 separators.
                    if (i < parts.size - 1) {
                        append(getSeparator())
                    }
                }
            }.toString()
        }

    /**
     * This separator rejoins the parts in maskTrailingParts. A null separator would be appended as
     * the text "null".
     */
    abstract fun getSeparator(): String?
    abstract fun getSplitRegex(): String?

    companion object {
        /** Stores the job's [type] as its "EXECUTION_TYPE", as [putExecutionType] does. */
        @JvmStatic
        fun putTaskType(bundle: Bundle, type: Enum<*>?) = putExecutionType(bundle, type)

        /** As [putTaskType]. */
        @JvmStatic
        fun putAction(bundle: Bundle, type: Enum<*>?) = putExecutionType(bundle, type)

        /** As [newLogBuilder]. */
        @JvmStatic
        fun newBuilder(str: String): StringBuilder = newLogBuilder(str)

        /** As [sleepQuietly]. */
        @JvmStatic
        fun pause(millis: Long) = sleepQuietly(millis)

        /** As [sleepQuietly]. */
        @JvmStatic
        fun sleep(millis: Long) = sleepQuietly(millis)

        /** As [getFloatOrNull]. */
        @JvmStatic
        fun optFloatOrNull(key: String, json: JSONObject): Float? = getFloatOrNull(key, json)

        /** As [getDoubleOrNull]. */
        @JvmStatic
        fun optDoubleOrNull(key: String, json: JSONObject): Double? = getDoubleOrNull(key, json)

        // Source values for sequencePrefix, which copies a leading slice of this array.
        val sequence = intArrayOf(1, 2, 3, 4, 5, 6)
        val defaults = DeviceLocationEvent()

        // This and the next six TestServer values are shared instances that defaultConfig places
        // into its CDN and download server lists on every call.
        val facebookServer = TestServer(
            "https://www.facebook.com",
            "facebook.com https"
        )

        val googleServer = TestServer(
            "https://google.com",
            "google.com https"
        )

        val googleStorageServer = TestServer(
            "https://storage-a.example/data600mb.zip",
            "google storage https"
        )

        val cloudfrontFileServer = TestServer(
            "https://cdn-a.example/data600mb.zip",
            "cloudfront https"
        )

        val akamaiFileServer = TestServer(
            "https://cdn-b.example/data600mb.zip",
            "akamai https"
        )

        val cloudfrontServer = TestServer(
            "https://cdn-c.example",
            "cloudfront https"
        )

        val akamaiServer = TestServer(
            "https://cdn-d.example/1551528",
            "akamai https"
        )

        // Both Opus configs share every number and differ only in their last two strings.
        // defaultConfig lists both in its UdpConfig.
        val ec2OpusServer = OpusServerConfig(1, 64672, 200, 28, 150, 27373, 24, "ec2_0-whatsapp-opus-24kbps", "voice-a.example")
        val gceOpusServer = OpusServerConfig(1, 64672, 200, 28, 150, 27373, 24, "gce_0-whatsapp-opus-24kbps", "voice-b.example")

        // Only IOException is caught and logged with the thread name. Any other exception from
        // close still reaches the caller, and a null argument does nothing.
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                    return
                } catch (e: IOException) {
                    val currentThread = Thread.currentThread()
                    Logger3.logInfo("FileUtils", currentThread.name + " already closed the stream.")
                    return
                }
            }
            return
        }

        fun isOnMobile(context: Context): Boolean {
            try {
                // The call looks up the connectivity service by its literal name. A missing
                // service counts as not on mobile rather than as an error.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager == null) {
                    return false
                }
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // The result is true only if an active network exists, has type 0 (the mobile type
                // of ConnectivityManager) and is connected. Any exception thrown while querying is
                // logged and yields false.
                return activeNetworkInfo != null && activeNetworkInfo.type == 0 && activeNetworkInfo.isConnected
            } catch (e: Exception) {
                Logger3.logError("TUConnectionInformation", newLogBuilder("Error verify if on Mobile: ").append(e.message).toString(), e)
                return false
            }
        }

        fun isValidLocation(location: Location): Boolean {
            val latitude = location.latitude
            val longitude = location.longitude
            // Both ranges include their ends, so (90, -180) is valid. A NaN coordinate fails,
            // because every comparison with NaN is false.
            return latitude in -90.0..90.0 && longitude in -180.0..180.0
        }

        fun hexToBytes(hex: String): ByteArray {
            // An odd length cannot form whole bytes and is rejected before any parsing starts. A
            // bad digit later throws from hexDigit.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }
            var charIndex = 0
            val bytes = ByteArray(hex.length / 2)
            var byteIndex = 0
            while (byteIndex < bytes.size) {
                val high = hex[charIndex]
                // Each pair of characters gives one byte, high digit first. For example, "0aFF"
                // gives 0x0a and then 0xFF, which is stored as -1 in the signed byte.
                bytes[byteIndex] =
                    ((hexDigit(high) shl 4) + hexDigit(hex[charIndex + 1])).toByte()
                byteIndex++
                charIndex += 2
            }
            return bytes
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        fun bytesToHexChars(bytes: ByteArray): CharArray {
            // The bytes are viewed as unsigned, so negative values print as 80 to ff instead of
            // with a sign. Output is always two lowercase digits per byte, such as -1 becoming
            // "ff".
            return bytes.asUByteArray().joinToString("") { "%02x".format(it.toInt()) }.toCharArray()
        }

        fun hexDigit(ch: Char): Int {
            // Both cases of the letters a to f are accepted, and anything else throws
            // IllegalArgumentException.
            return when (ch) {
                in '0'..'9' -> ch - '0'
                in 'a'..'f' -> (ch - 'a') + 10
                in 'A'..'F' -> (ch - 'A') + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $ch")
            }
        }

        // Converts a value that counts from 1 into an index from 0, so 3 becomes 2. A 0 is
        // rejected with NullPointerException.
        fun toIndex(v: Int): Int {
            if (v == 0) {
                throw NullPointerException()
            } else {
                return v - 1
            }
        }

        fun combineHashInt(hash: Int, value: Int): Int {
            // Multiplies first and then adds, the reverse of hashInt: with hash 1 and value 2 this
            // gives 33, while hashInt gives 93. The two kinds must not be mixed within one hash.
            return hash * 31 + value
        }

        fun combineHashLong(hash: Int, value: Long): Int {
            return hash * 31 + value.hashCode()
        }

        fun latencyThreshold(networkType: Int, config: LatencyConfig): Int {
            // Groups the telephony network type into a network class
            val networkClass = when (networkType) {
                // Types 1, 4, 7 and 11 fall into class 2. Any type not listed here, such as 0,
                // ends in class 1 and so uses unknownThreshold.
                1, 4, 7, 11 -> 2
                2 -> 3
                3, 5, 6 -> 4
                8, 9, 10, 12, 14, 15 -> 5
                13 -> 6
                else -> 1
            }
            // Each class selects one threshold from config. For example, type 13 becomes class 6
            // and returns lteThreshold, and type 2 becomes class 3 and returns edgeThreshold.
            return when (networkClass) {
                1 -> config.unknownThreshold
                2 -> config.twoGThreshold
                3 -> config.edgeThreshold
                4 -> config.threeGThreshold
                5 -> config.hspaThreshold
                6 -> config.lteThreshold
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Only input and output streams, readers and writers are closed; any other Closeable is
        // left open. Unlike closeQuietly, every Exception is caught and logged.
        fun closeStream(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    when (closeable) {
                        is InputStream -> {
                            closeable.close()
                        }
                        is OutputStream -> {
                            closeable.close()
                        }
                        is Writer -> {
                            closeable.close()
                        }
                        is Reader -> {
                            closeable.close()
                        }else -> {}
                    }
                } catch (e: Exception) {
                    Logger3.logError("TUUtilityFunctions", "Error closing stream.", e)
                    return
                }
            }
        }

        fun combineHashString(value: String, hash: Int): Int {
            return hash * 31 + value.hashCode()
        }

        fun getTargetSdkVersion(context: Context): Int {
            return try {
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                val applicationInfo = packageInfo.applicationInfo
                // A null applicationInfo makes the `!!` throw NullPointerException, which the
                // second catch turns into -1, the same result as a missing package.
                applicationInfo!!.targetSdkVersion
            } catch (e: PackageManager.NameNotFoundException) {
                Logger3.logError("ContextExtensions", newLogBuilder("Cannot get Container App target Sdk version: ").append(context.packageName).append(" not found").toString(), e)
                -1
            } catch (e2: NullPointerException) {
                Logger3.logError("ContextExtensions", "Cannot get Container App target Sdk version: applicationInfo null", e2)
                -1
            }
        }

        fun getDoubleOrNull(s: String, jSONObject: JSONObject): Double? {
            return if (jSONObject.has(s)) {
                // A key that is present but not numeric gives NaN from optDouble, not null. Null
                // means only that the key is absent.
                jSONObject.optDouble(s)
            } else null
        }

        fun sequencePrefix(index: Int): IntArray {
            // The result holds the first `index` values of sequence, so 3 gives [1, 2, 3]. An
            // index above 6 makes arraycopy throw, and a negative index fails when the array is
            // created.
            val intArray = IntArray(index)
            System.arraycopy(sequence, 0, intArray, 0, index)
            return intArray
        }

        fun getFloatOrNull(s: String, jSONObject: JSONObject): Float? {
            if (jSONObject.has(s)) {
                // The raw value is read with get, so only Float, Double, Int and BigDecimal
                // convert. A Long such as 3000000000, a string or a JSON null all return null.
                val value = jSONObject.get(s)
                return when (value) {
                    is Float -> {
                        value
                    }
                    is Double -> {
                        value.toFloat()
                    }
                    is Int -> {
                        value.toFloat()
                    }
                    is BigDecimal -> {
                        value.toFloat()
                    }else -> {null}
                }
            }
            return null
        }

        fun getIntOrNull(s: String, jSONObject: JSONObject): Int? {
            return if (jSONObject.has(s)) {
                // A present but non-numeric value gives 0 from optInt. getLongOrNull and
                // getBooleanOrNull behave the same way, falling back to 0L and false.
                jSONObject.optInt(s)
            } else null
        }

        fun getLongOrNull(s: String, jSONObject: JSONObject): Long? {
            return if (jSONObject.has(s)) {
                jSONObject.optLong(s)
            } else null
        }

        fun getStringOrNull(s: String, jSONObject: JSONObject): String? {
            return if (jSONObject.has(s)) {
                jSONObject.optString(s)
            } else null
        }

        fun parseDataUsageResult(s: String?): DataUsageResult? {
            // Null, empty and blank input are all logged at debug level and return null before any
            // parsing.
            return if (!s.isNullOrEmpty() && !s.isBlank()) {
                try {
                    val jSONObject = JSONObject(s)
                    // Arguments are matched to the constructor by position, so the order of the
                    // keys must follow the order of DataUsageResult's parameters. Each missing key
                    // becomes a null field.
                    DataUsageResult(
                        getLongOrNull("dt_delta_tx_bytes_wifi", jSONObject), getLongOrNull("dt_delta_rx_bytes_wifi", jSONObject),
                        getLongOrNull("dt_delta_tx_bytes_cell", jSONObject), getLongOrNull("dt_delta_rx_bytes_cell", jSONObject),
                        getLongOrNull("dt_delta_interval", jSONObject), getLongOrNull("dt_delta_tx_drops_wifi", jSONObject),
                        getLongOrNull("dt_delta_tx_packets_wifi", jSONObject), getLongOrNull("dt_delta_tx_drops_cell", jSONObject),
                        getLongOrNull("dt_delta_tx_packets_cell", jSONObject), getLongOrNull("dt_delta_rx_drops_wifi", jSONObject),
                        getLongOrNull("dt_delta_rx_packets_wifi", jSONObject), getLongOrNull("dt_delta_rx_drops_cell", jSONObject),
                        getLongOrNull("dt_delta_rx_packets_cell", jSONObject), getLongOrNull("dt_tot_tx_drops_wifi", jSONObject),
                        getLongOrNull("dt_tot_tx_packets_wifi", jSONObject), getLongOrNull("dt_tot_tx_drops_cell", jSONObject),
                        getLongOrNull("dt_tot_tx_packets_cell", jSONObject), getLongOrNull("dt_tot_rx_drops_wifi", jSONObject),
                        getLongOrNull("dt_tot_rx_packets_wifi", jSONObject), getLongOrNull("dt_tot_rx_drops_cell", jSONObject),
                        getLongOrNull("dt_tot_rx_packets_cell", jSONObject), getLongOrNull("dt_tot_rx_bytes_cell", jSONObject),
                        getLongOrNull("dt_tot_rx_bytes_wifi", jSONObject), getLongOrNull("dt_tot_tx_bytes_cell", jSONObject),
                        getLongOrNull("dt_tot_tx_bytes_wifi", jSONObject)
                    )
                } catch (e: JSONException) {
                    // Only malformed JSON reaches this catch. It logs the input text and returns
                    // null instead of throwing.
                    Logger3.logWarning("DataUsageCoreResult", "Trying to parse invalid JSON: $s")
                    null
                }
            } else {
                Logger3.logDebug("DataUsageCoreResult", "Null or blank JSON")
                null
            }
        }

        fun getAppVersionCode(context: Context): Long {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // From API 28 the long version code is used. Older releases only have the int
                // versionCode, which is widened to Long.
                if (Build.VERSION.SDK_INT >= 28) {
                    packageInfo.longVersionCode
                } else packageInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                Logger3.logThrowable("ContextExtensions", e)
                -1L
            } catch (e2: NullPointerException) {
                Logger3.logThrowable("ContextExtensions", e2)
                -1L
            }
        }

        // Picks a config by its cumulative probability for a roll of 1..100
        fun pickWeightedRandom(configs: List<WeightedConfig>): WeightedConfig {
            // Maps each running total to the config that brought the sum to it. Because only
            // positive probabilities are added, the totals strictly increase and no key is
            // overwritten.
            val cumulative = HashMap<Int, WeightedConfig>()
            val positive = ArrayList<WeightedConfig>()
            for (config in configs) {
                if (config.probability() > 0) {
                    positive.add(config)
                }
            }
            var total = 0
            // Sorting happens before summing. For probabilities 50, 30 and 0, the map becomes {30:
            // the 30-config, 80: the 50-config}, and the 0-config is dropped.
            for (config in positive.sortedWith(compareBy<WeightedConfig> { it.probability() })) {
                total += config.probability()
                cumulative[total] = config
            }
            // The roll lies between 1 and 100. TreeMap walks the totals in ascending order, so a
            // roll of 45 passes 30 and returns the config stored at 80.
            val roll = Random.nextInt(100) + 1
            for ((probability, config) in TreeMap(cumulative)) {
                if (roll <= probability) {
                    return config
                }
            }
            // Reached when the roll is above the final total, such as 90 in the example. The
            // fallback draws from all configs, including those with probability 0, and an empty
            // list throws at this point.
            return configs.random(Random)
        }

        fun defaultConfig(): SdkConfig {
            // The first string is a pattern that captures the text after "nrState=" up to the next
            // non-word character.
            val coreConfig = CoreConfig(
                "(?<=nrState=)(.*?)(?=\\W)", true, "https://api64.ipify.org?format=txt", 500, 400, 1,
                3600000L, 604800000L, true, false, false, 0, false, false, false, false
            )
            val locationConfig = LocationConfig(600000L, 30L, 10000L, 2000L, 10000L, 2000L, 1, 300L, false, 10000L, 5L, 0, -1)
            // Lists both companion Opus configs, so each call shares those two instances rather
            // than copying them.
            val udpConfig = UdpConfig(0, listOf(ec2OpusServer, gceOpusServer), true)
            // Nested config values are passed by position to their constructors, so reordering any
            // argument changes which setting it sets.
            val latencyServers = listOf(LatencyServers.primary, LatencyServers.secondary, LatencyServers.tertiary)
            val cdnServers = listOf(cloudfrontServer, akamaiServer)
            val downloadServers = listOf(googleServer, facebookServer, googleStorageServer, cloudfrontFileServer, akamaiFileServer)
            val latencyConfig = LatencyConfig(90, 415, 415, 95, 80, 50, "max_latency_threshold", latencyServers, cdnServers, downloadServers)
            val speedTestConfig = SpeedTestConfig(
                5000, 10000, 5000, 5000, 4, 0L, 5000, 5, 20000, 3000, 50L, 5000, 10000, 4, 0L, 5000, 0,
                1024, 0, 1024, latencyConfig
            )
            val videoSources = listOf(VideoSources.primary, VideoSources.secondary)
            val youtubeClientConfig = YoutubeClientConfig(
                "https://www.youtube.com/youtubei/v1/player", "", "WEB", "2.20200720.00.02",
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"
            )
            val videoBufferConfig = VideoBufferConfig(
                10000, 25000, 25000, 0.7F, 10000000L, 2000, 0, 3900000L, 160000L, 1300000L, 1500000L, 5000000L,
                5000000L, 5000000L, 10000000L, 3000L, 0L, 58000L, false, 0.97F, 1.03F
            )
            val videoConfig = VideoConfig(
                4000, 4000, 30000, 15000, 30000L, 0L, 30000L, 30000L, 30000L, videoSources, 0L,
                "https://www.youtube.com/get_video_info?html5=1&c=TVHTML5&cver=7.20201028&video_id=%s", false, 3, youtubeClientConfig,
                "https://consent.youtube.com/s",
                "var\\s+ytInitialPlayerResponse\\s*=\\s*(\\{.*\\});(\\s*var\\s+meta\\s*=|</script>)",
                "<input type=\"hidden\"\\sname=\"(\\w+)\"\\svalue=\"([^\"]*)\">", videoBufferConfig,
                "https://video-manifest.example/"
            )
            // Every call builds new config objects around a new empty JSONObject, so changing the
            // result does not affect later defaults.
            val rawJsonConfig = RawJsonConfig(JSONObject())
            val monitoringConfig = MonitoringConfig(emptyList(), 30, 3, 100L, 1000L)
            val timingConfig = TimingConfig(0L, 0L, 500L)
            val testSize = TestDefaults.DEFAULT_TEST_SIZE
            // The download and upload targets share the same test size taken from TestDefaults.
            val downloadTargets = arrayListOf(DownloadTarget("https://cdn-e.example/download/testfile", 25000L, 0L, testSize, -1))
            val uploadTargets = arrayListOf(
                UploadTarget("https://upload.example/uploadfile", "PUT", 25000L, 0, 0L, testSize, -1)
            )
            val throughputConfig = ThroughputConfig(downloadTargets, uploadTargets)
            val traceConfig = TraceConfig(ArrayList(), 1, 20, 10000L, 20, "trace.example")
            val icmpServers = TestDefaults.ICMP_TEST_SERVERS
            val icmpConfig = IcmpConfig(
                "www.google.com", icmpServers, 5, 10000L, 56, 1000, "", false, 200, 5000, 30, 60000, 3, 0,
                "255.255.255.255", "/128", 1, 1, false, false
            )
            val scanConfig = ScanConfig(0L, 0L, 10000L)
            val collectionConfig = CollectionConfig(0L, 0L, CollectionSettings.DEFAULT)
            val schedulerConfig = SchedulerConfig(false, 600000L, 10, -1, -1)
            val triggerConfig = TriggerConfig(emptyList())
            val experimentConfig = ExperimentConfig(null)
            val loggingConfig = LoggingConfig(SdkInfo.VERSION, "MLVisLogs", "warning", "https://logs.example/v2/upload.php", false, 10)
            val extraConfig = ExtraConfig(ArrayList())
            return SdkConfig(
                coreConfig, locationConfig, udpConfig, speedTestConfig, videoConfig, rawJsonConfig, monitoringConfig,
                timingConfig, throughputConfig, traceConfig, icmpConfig, scanConfig, collectionConfig, schedulerConfig,
                triggerConfig, experimentConfig, loggingConfig, extraConfig
            )
        }

        fun taskResultFromJson(input: JSONObject): TaskResult {
            // id, task_id and task_name are required, and getLong or getString throws
            // JSONException when one is missing. The other three keys fall back to "" or 0.
            val id = input.getLong("id")
            val taskId = input.getLong("task_id")
            val taskName = input.getString("task_name")
            val dataEndpoint = input.optString("data_endpoint", "")
            val timeOfResult = input.optLong("time_of_result")
            val jobType = input.optString("job_type", "")
            // The constructor order differs from the key order: name, job type and endpoint come
            // before the three numbers.
            return TaskResult(taskName, jobType, dataEndpoint, id, taskId, timeOfResult)
        }

        fun parseCdmaResult(s: String?): CellInfoCdmaResult? {
            // Follows the same flow as parseDataUsageResult: blank or malformed input returns
            // null, and each missing key becomes a null Int field.
            return if (!s.isNullOrEmpty() && !s.isBlank()) {
                try {
                    val jSONObject = JSONObject(s)
                    CellInfoCdmaResult(
                        getIntOrNull("cdma_bsid", jSONObject), getIntOrNull("cdma_sys_id", jSONObject),
                        getIntOrNull("cdma_net_id", jSONObject), getIntOrNull("cdma_lat", jSONObject),
                        getIntOrNull("cdma_lng", jSONObject), getIntOrNull("cdma_asu", jSONObject),
                        getIntOrNull("cdma_dbm", jSONObject), getIntOrNull("cdma_ecio", jSONObject),
                        getIntOrNull("cdma_level", jSONObject), getIntOrNull("cdma_evdo_dbm", jSONObject),
                        getIntOrNull("cdma_evdo_ecio", jSONObject), getIntOrNull("cdma_evdo_level", jSONObject),
                        getIntOrNull("cdma_evdo_snr", jSONObject)
                    )
                } catch (e: JSONException) {
                    Logger3.logWarning("CellInfoCdmaCoreResult", "Trying to parse invalid JSON: $s")
                    null
                }
            } else {
                Logger3.logDebug("CellInfoCdmaCoreResult", "Null or blank JSON")
                null
            }
        }

        fun getBooleanOrNull(s: String, jSONObject: JSONObject): Boolean? {
            return if (jSONObject.has(s)) {
                jSONObject.optBoolean(s)
            } else null
        }

        // Entries are written as key:value joined by commas, and nested Bundles are expanded
        // recursively. For example, {a:1,b:{c:x}} comes out in keySet order.
        fun bundleToString(bundle: Bundle): String {
            val stringBuilder = StringBuilder()
            stringBuilder.append('{')
            val keys = bundle.keySet()
            var first = true
            for (key in keys) {
                if (first) {
                    first = false
                } else {
                    stringBuilder.append(',')
                }
                val obj = bundle.get(key)
                if (obj is Bundle) {
                    stringBuilder.append(key).append(':').append(bundleToString(obj))
                } else {
                    // Non-Bundle values are appended through their string form, so a null value
                    // shows as "null".
                    stringBuilder.append(key).append(':').append(obj)
                }
            }
            stringBuilder.append('}')
            return stringBuilder.toString()
        }

        fun listToString(values: List<*>?): String {
            // Returns the sentinel "-32768" when the list is null or empty, and uses the same text
            // for each null element: [1, null] gives "[1,-32768]".
            return if (values == null || values.isEmpty()) {
                "-32768"
            } else {
                val stringBuilder = StringBuilder("[")
                var str = ""
                for (obj in values) {
                    stringBuilder.append(str).append(obj?.toString() ?: "-32768")
                    str = ","
                }
                stringBuilder.append("]").toString()
            }
        }

        // Returns null when every element is null or contains a bracket or comma
        fun arrayToString(values: Array<Any?>): String? {
            if (values.isEmpty()) {
                return null
            }
            val stringBuilder = StringBuilder("[")
            var allSkipped = true
            var separator = ""
            for (obj in values) {
                stringBuilder.append(separator)
                var text = obj?.toString()
                // Rejects null, the text "null" and any text containing a bracket or comma,
                // because these would break the list format. A rejected element still keeps its
                // slot, so [1, "a,b", null] gives "[1,,]".
                if (text != null && text != "null" && !text.matches("(?s).*[\\[,\\]].*".toRegex())) {
                    allSkipped = false
                } else {
                    text = ""
                }
                stringBuilder.append(text)
                separator = ","
            }
            stringBuilder.append("]")
            if (allSkipped) {
                return null
            }
            return stringBuilder.toString()
        }

        // Returns the builder without a closing bracket: a value of 5 and a label "ms" give
        // "[ms:5". A null label is appended as "null".
        fun bracketedEntry(value: Long, label: String?): StringBuilder {
            val stringBuilder = StringBuilder()
            stringBuilder.append('[')
            stringBuilder.append(label)
            stringBuilder.append(':')
            stringBuilder.append(value)
            return stringBuilder
        }

        fun jsonArrayToStrings(array: JSONArray): ArrayList<String> {
            val strings = ArrayList<String>()
            for (i in 0 until array.length()) {
                // getString throws JSONException for an element it cannot return as a string, so
                // one bad element aborts the whole conversion.
                strings.add(array.getString(i))
            }
            return strings
        }

        fun listToJsonArray(list: List<*>): JSONArray {
            val jSONArray = JSONArray()
            for (obj in list) {
                jSONArray.put(obj)
            }
            return jSONArray
        }

        fun taskResultToJson(input: TaskResultData): JSONObject {
            val jSONObject = JSONObject()
            // Writes the same six keys that taskResultFromJson reads, so results written here can
            // be read back by it.
            jSONObject.put("id", input.id)
            jSONObject.put("task_id", input.taskId)
            jSONObject.put("task_name", input.taskName)
            jSONObject.put("data_endpoint", input.dataEndpoint)
            jSONObject.put("time_of_result", input.timeOfResult)
            jSONObject.put("job_type", input.jobType)
            return jSONObject
        }

        fun newLogBuilder(str: String): StringBuilder {
            val stringBuilder: StringBuilder = StringBuilder()
            stringBuilder.append(str)
            return stringBuilder
        }

        fun sleepQuietly(ti: Long) {
            try {
                Thread.sleep(ti)
            } catch (e: InterruptedException) {
                val currentThread = Thread.currentThread()
                Logger3.logWarning("ThreadUtils", currentThread.name + " has been interrupted")
                val currentThread2 = Thread.currentThread()
                currentThread2.interrupt()
            }
        }

        fun putStringPreference(sharedPreferences: SharedPreferences, k: String?, v: String?) {
            // commit writes synchronously and returns success, but the result is not used here.
            val edit = sharedPreferences.edit().putString(k, v)
            if (edit != null) {
                edit.commit()
            }
        }

        fun putExecutionType(bundle: Bundle, executionType: Enum<*>?) {
            // A null enum stores a null string under the key, so the value never falls back to a
            // default.
            bundle.putString("EXECUTION_TYPE", executionType?.name)
            return
        }

        /** The values of an enum of [count] constants, kept as the ints 1 to [count]. */
        @JvmStatic
        fun enumValues(count: Int): IntArray = IntArray(count) { it + 1 }

        /** The ordinal of an enum constant kept as an int from 1. */
        @JvmStatic
        fun enumOrdinal(value: Int): Int = value - 1

        /** Folds [value] into a data-class hash: adds its hash to [hash], then multiplies by 31. */
        @JvmStatic
        fun hashLong(hash: Int, value: Long): Int = (hash + java.lang.Long.hashCode(value)) * 31

        /** As [hashLong], for an int [value]. */
        @JvmStatic
        fun hashInt(value: Int, hash: Int): Int = (hash + Integer.hashCode(value)) * 31

        /** A string builder that starts with [start]. */
        @JvmStatic
        fun builder(start: String): StringBuilder = StringBuilder(start)
    }
}
