/*
 * Bundles unrelated helpers: static functions map battery triggers to receiver types, copy Wi-Fi
 * information elements into events, build action, button and text models from protos, send Volley
 * requests over HttpURLConnection, and run app-event, profile, install-referrer, scheduling and
 * crash-report work. An instance's type value picks what convert produces. A request goes from
 * executeRequest, which sets the merged headers, into applyMethod, which may call writeBody, and
 * the response headers pass through toHeaderList. Headers are set before applyMethod so that
 * writeBody can see a caller's Content-Type. getAutoLoggingMode and scheduleTask lock on the same
 * object from l.c().
 */
package app.diag

import android.content.Context
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import callbacks.ReportsSentCallback
import casts.TypeChecks
import com.android.installreferrer.api.InstallReferrerClient
import com.android.volley.AuthFailureError
import com.facebook.Profile
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import common.Holder
import common.ReferrerStateListener
import com.facebook.internal.instrument.InstrumentData
import crashguard.CrashGuard
import filters.ReportFileFilter
import instrument.InstrumentReports
import model.ActionModel
import model.ButtonModel
import model.TextModel
import com.android.volley.Header
import com.android.volley.Request
import ondevice.OnDeviceEventProcessing
import periodic.PeriodicTask
import proto.ActionProto
import proto.ButtonProto
import proto.TextProto
import spans.MarkedSpannable
import androidx.sqlite.db.SupportSQLiteOpenHelper
import sqliteframework.FrameworkOpenHelper
import text.CharSequenceFilter
import com.google.android.exoplayer2.upstream.ParsingLoadable
import util.TimeUtil
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * The type value is fixed at construction and read only by convert, where 2, 6, 8, 9 and 10 pick a
 * branch and any other value falls through to the traceroute case.
 */
class EventHelper(@JvmField val type: Int) : Mapper<Any?, Any?>, com.facebook.d_2, SupportSQLiteOpenHelper.Factory,
    CharSequenceFilter, ParsingLoadable.Parser<Any?> {

    constructor(context: Context) : this(19) {
        val wm = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
    }

    companion object {
        @JvmField
        var instance: EventHelper? = null

        /**
         * Groups related triggers under one ReceiverType: POWER_CONNECTED and POWER_DISCONNECTED
         * both give POWER_STATE, and every cellular, Wi-Fi state and network trigger gives
         * RADIO_STATE, while WIFI_SCAN has its own type. A trigger not listed is logged as a
         * warning and yields null, so callers such as convert with type 9 must accept null.
         */
        @JvmStatic
        fun mapReceiverType(input: BatteryTrigger): ReceiverType? {
            val j6: ReceiverType?
            when(input) {
                BatteryTrigger.BATTERY_LOW,
                BatteryTrigger.BATTERY_OK -> j6 = ReceiverType.BATTERY_STATE
                BatteryTrigger.POWER_CONNECTED,
                BatteryTrigger.POWER_DISCONNECTED -> j6 = ReceiverType.POWER_STATE
                BatteryTrigger.DEVICE_SHUTDOWN -> j6 = ReceiverType.DEVICE_SHUTDOWN
                BatteryTrigger.ON_CALL,
                BatteryTrigger.NOT_ON_CALL -> j6 = ReceiverType.CALL_STATE
                BatteryTrigger.WIFI_SCAN -> j6 = ReceiverType.WIFI_SCAN
                BatteryTrigger.FOUR_G_CONNECTED,
                BatteryTrigger.FOUR_G_DISCONNECTED,
                BatteryTrigger.FIVE_G_AVAILABLE,
                BatteryTrigger.FIVE_G_CONNECTED,
                BatteryTrigger.FIVE_G_DISCONNECTED,
                BatteryTrigger.FIVE_G_MMWAVE_ENABLED,
                BatteryTrigger.FIVE_G_MMWAVE_DISABLED,
                BatteryTrigger.FIVE_G_STANDALONE_CONNECTED,
                BatteryTrigger.FIVE_G_STANDALONE_DISCONNECTED,
                BatteryTrigger.WIFI_ON,
                BatteryTrigger.WIFI_OFF,
                BatteryTrigger.WIFI_CONNECTED,
                BatteryTrigger.WIFI_CONNECTED_TO_SSID,
                BatteryTrigger.WIFI_DISCONNECTED,
                BatteryTrigger.TWO_G_CONNECTED,
                BatteryTrigger.TWO_G_DISCONNECTED,
                BatteryTrigger.THREE_G_CONNECTED,
                BatteryTrigger.THREE_G_DISCONNECTED,
                BatteryTrigger.CELLULAR_CONNECTED,
                BatteryTrigger.CELLULAR_DISCONNECTED,
                BatteryTrigger.NETWORK_CONNECTED,
                BatteryTrigger.NETWORK_DISCONNECTED -> j6 = ReceiverType.RADIO_STATE
                BatteryTrigger.SCREEN_ON,
                BatteryTrigger.SCREEN_OFF -> j6 = ReceiverType.SCREEN_STATE
                else -> {
                    Logger2.warning("ReceiverTypeMapper", input.toString() + " not mapped to ReceiverType")
                    j6 = null
                }
            }
            return j6
        }

        /**
         * Caps the number of elements and the bytes per element by the config. Example: with 10
         * elements, informationElementsCount 3 gives 3 events, while -1 or 20 gives all 10. A
         * negative byte limit means no cap, and a limit of 4 on an element with 12 remaining bytes
         * encodes only the first 4.
         */
        @JvmStatic
        fun extractInformationElements(list: List<ScanResult.InformationElement>, config: WifiScanConfig) = ArrayList<ImpressionUpdateEvent>().apply {
            val total = list.size
            val count = config.informationElementsCount
            val size = if (count > -1 && count < total) count else total
            val limit = config.informationElementsByteLimit
            val byteLimit = if (limit < 0) Integer.MAX_VALUE else limit
            for (index in 0 until size) {
                val element = list[index]
                try {
                    val bytes = ByteArray(min(byteLimit, element.getBytes().remaining()))
                    element.getBytes().get(bytes)
                    val id = element.id
                    val idExt = element.idExt
                    // Flag 0 is Base64.DEFAULT, which ends the output with a line break; the trim
                    // removes it along with any other leading or trailing spaces and control
                    // characters.
                    val encoded = Base64.encodeToString(bytes, 0)
                    add(ImpressionUpdateEvent(id, idExt, encoded.trim { it <= ' ' }))
                } catch (exception: Exception) {
                    // A failing element is logged and skipped, so the result can be shorter than
                    // size while the other elements are still added.
                    Logger2.error("WifiInformationElementsExtractor", "Exception while retrieving wifi information elements", exception)
                }
            }
        }

        /**
         * Handles an event in three stages. Each call into a guarded class is skipped when
         * CrashGuard.isCrashing reports it, and each Throwable is passed to
         * CrashGuard.handleThrowable instead of being thrown. The stages are: hand the event to an
         * executor, optionally forward it for on-device processing, then check the boolean from
         * l.f for explicit events.
         */
        @JvmStatic
        fun logEvent(event: com.facebook.appevents.e_2, accessTokenAppId: com.facebook.appevents.b_2) {
            if (!CrashGuard.isCrashing(com.facebook.appevents.h_2::class.java)) {
                try {
                    com.facebook.appevents.h_2.b.execute(com.applovin.impl.sdk.z_2(11, accessTokenAppId, event))
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(com.facebook.appevents.h_2::class.java, e)
                }
            }
            val onDeviceFeatureEnabled =
                com.facebook.internal.FeatureManager.isEnabled(com.facebook.internal.FeatureManager.Feature.OnDevicePostInstallEventProcessing)
            val eventName = event.f
            val isImplicit = event.c
            // The label lets a failure while reading the allowed-events list abandon only this
            // stage; the explicit-event check below still runs.
            run sendOnDevice@{
                if (onDeviceFeatureEnabled && OnDeviceEventProcessing.isEnabled()) {
                    val applicationId = accessTokenAppId.b
                    if (!CrashGuard.isCrashing(OnDeviceEventProcessing::class.java)) {
                        try {
                            val processing = OnDeviceEventProcessing
                            if (!CrashGuard.isCrashing(processing)) {
                                val allowed = if (isImplicit) {
                                    try {
                                        OnDeviceEventProcessing.allowedImplicitEvents.contains(eventName)
                                    } catch (e: Throwable) {
                                        CrashGuard.handleThrowable(processing, e)
                                        return@sendOnDevice
                                    }
                                } else {
                                    false
                                }
                                // Implicit events are only forwarded when they are on the allowed list.
                                if (!isImplicit || allowed) {
                                    com.facebook.j_2.c().execute(com.vungle.ads.internal.util.b_2(4, applicationId, event))
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(OnDeviceEventProcessing::class.java, e)
                        }
                    }
                }
            }

            // If the value read from l.f is false, an fb_mobile_activate_app event sets it to true
            // and any other event name logs the activateApp warning. While it stays true, nothing
            // here happens. If the guard skips the read, requested stays false.
            if (!isImplicit) {
                var requested = false
                if (!CrashGuard.isCrashing(com.facebook.appevents.l::class.java)) {
                    try {
                        requested = com.facebook.appevents.l.f
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.l::class.java, e)
                    }
                }
                if (!requested) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isCrashing(com.facebook.appevents.l::class.java)) {
                            try {
                                com.facebook.appevents.l.f = true
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(com.facebook.appevents.l::class.java, e)
                            }
                        }
                    } else {
                        FacebookLogger.log(com.facebook.LoggingBehavior.APP_EVENTS, "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events.")
                    }
                }
            }
        }

        /**
         * doOutput must be set before outputStream is requested. Content-Type comes from the
         * request only when no header of that name is already set; executeRequest sets its merged
         * headers first, so a Content-Type given there wins. An IOException from the write
         * propagates to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(connection: HttpURLConnection, request: Request<*>, bArr: ByteArray) {
            connection.doOutput = true
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.bodyContentType)
            }
            val dataOutputStream = DataOutputStream(connection.outputStream)
            dataOutputStream.write(bArr)
            dataOutputStream.close()
        }

        /**
         * HttpURLConnection reports the status line under a null key, which is skipped. Each value
         * becomes its own Header, so a key mapping to two values yields two entries; the initial
         * capacity counts keys, not values.
         */
        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String>>): ArrayList<Header> {
            val arrayList = ArrayList<Header>(headers.size)
            for ((key, value) in headers) {
                if (key != null) {
                    for (str2 in value) {
                        arrayList.add(Header(key, str2))
                    }
                }
            }
            return arrayList
        }

        /**
         * An action URL that is empty or unset is not copied, so first keeps the value the holder
         * was created with.
         */
        @JvmStatic
        fun buildBaseModel(action: ActionProto) = Holder(28, false).apply {
            if(!TextUtils.isEmpty(action.getActionUrl())) {
                val actionUrl = action.getActionUrl()
                if(!TextUtils.isEmpty(actionUrl)) {
                   first = actionUrl
                }
            }
        }

        /**
         * A button equal to the proto default instance counts as absent and leaves second
         * untouched, so the result can have a URL and no button. Otherwise
         * IllegalArgumentException is thrown in this order: text without a color, then a missing
         * button color, then missing text. Example: a colored button with no text fails with the
         * "must have text" message, while text lacking a color fails first even if the button
         * color is also missing.
         */
        @JvmStatic
        fun buildButtonModel(action: ActionProto, button: ButtonProto): ActionModel {
            val baseModel = buildBaseModel(action)
            if(button != ButtonProto.getDefaultInstance()) {
                val buttonColor = if(!TextUtils.isEmpty(button.getButtonHexColor())) button.getButtonHexColor() else null
                val text = if(button.hasText())  {
                    val textProto = button.getText()
                    // Empty proto strings become null, so an empty text still yields a TextModel
                    // with null text as long as it has a color.
                    val textValue = if(!TextUtils.isEmpty(textProto.getText())) textProto.getText() else null
                    val textColor = if(!TextUtils.isEmpty(textProto.getHexColor())) textProto.getHexColor() else null
                    if(TextUtils.isEmpty(textColor)) {
                       throw IllegalArgumentException("Text model must have a color");
                    }
                    TextModel(textValue, textColor)
                } else null
                if(TextUtils.isEmpty(buttonColor)) {
                   throw IllegalArgumentException("Button model must have a color");
                } else if(text == null) {
                   throw IllegalArgumentException("Button model must have text")
                } else {
                   baseModel.second = ButtonModel(text, buttonColor)
                }
            }
            return ActionModel(baseModel.first as String?, baseModel.second as ButtonModel?)
        }

        /**
         * The text may end up null, but a missing or empty color throws IllegalArgumentException.
         */
        @JvmStatic
        fun buildTextModel(textProto: TextProto): TextModel {
            val hexColor = if (!TextUtils.isEmpty(textProto.getHexColor())) textProto.getHexColor() else null
            val text = if (!TextUtils.isEmpty(textProto.getText())) textProto.getText() else null
            if(TextUtils.isEmpty(hexColor)) {
                throw IllegalArgumentException("Text model must have a color");
            }
            return TextModel(text, hexColor)
        }

        /**
         * Returns FlushBehavior.AUTO unless CrashGuard reports the guarded class as crashing, in
         * which case it returns null. The check runs while holding the lock that scheduleTask also
         * uses.
         */
        @JvmStatic
        fun getAutoLoggingMode(): com.facebook.appevents.AppEventsLogger.FlushBehavior? {
            var mode: com.facebook.appevents.AppEventsLogger.FlushBehavior? = null
            synchronized(com.facebook.appevents.l.c()) {
                val crashing = CrashGuard.isCrashing(com.facebook.appevents.l::class.java)
                if (!crashing) {
                    try {
                        mode = com.facebook.appevents.AppEventsLogger.FlushBehavior.AUTO
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.l::class.java, e)
                    }
                }
            }
            return mode
        }

        /**
         * Starts an install-referrer connection only while the is_referrer_updated preference is
         * false. startConnection reports back asynchronously through the listener, and this method
         * does not wait. The install_referrer value read at the end is whatever is stored at that
         * moment, and it is null when nothing has been stored.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            val callback = ReferrerCallback(18)
            if (!com.facebook.j_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)) {
                val client = InstallReferrerClient.newBuilder(com.facebook.j_2.a()).build()
                val listener = ReferrerStateListener(client, callback)
                try {
                    client.startConnection(listener)
                } catch (exception: Exception) {
                    // Referrer lookup is best-effort.
                }
            }
            return com.facebook.j_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        /**
         * Under the shared lock, returns early when l.b() is already non-null; otherwise it
         * creates a one-thread executor and assigns it to l.c. Only a call that passes this check
         * schedules PeriodicTask, which first runs immediately and then every 86400 seconds, that
         * is every 24 hours. If l.b() yields null afterwards, IllegalStateException is thrown.
         */
        @JvmStatic
        fun scheduleTask() {
            synchronized(com.facebook.appevents.l.c()) {
                if (com.facebook.appevents.l.b() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashGuard.isCrashing(com.facebook.appevents.l::class.java)) {
                    try {
                        com.facebook.appevents.l.c = executor
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.l::class.java, e)
                    }
                }
            }
            val task = PeriodicTask(12)
            val executor = com.facebook.appevents.l.b()
                ?: throw IllegalStateException("Required value was null.")
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        /**
         * Needs both a JSON object and an id, and otherwise logs a warning and stops. optString
         * with a null fallback returns null for a missing profile_picture, leaving the picture Uri
         * null.
         */
        @JvmStatic
        fun updateProfile(obj: JSONObject?) {
            val id = obj?.optString("id")
            if (obj == null || id == null) {
                Log.w("Profile", "No user ID returned on Me request")
                return
            }
            val link = obj.optString("link")
            val picture = obj.optString("profile_picture", null)
            val profile = Profile(id, obj.optString("first_name"), obj.optString("middle_name"),
                obj.optString("last_name"), obj.optString("name"),
                if (link != null) Uri.parse(link) else null,
                if (picture != null) Uri.parse(picture) else null)
            com.facebook.t_2.d.i().a(profile, true)
        }

        /**
         * Does nothing while data processing is restricted. Otherwise it loads each report file
         * the filter accepts (a missing directory gives none), keeps the valid reports, sorts them
         * and sends at most the first five. The callback receives the full sorted list, so with 8
         * valid reports 5 are sent and all 8 are passed along.
         */
        @JvmStatic
        fun uploadCrashReports() {
            if(com.facebook.internal.Utility.isDataProcessingRestricted()) {
                return
            }
            val reportDir = InstrumentReports.getReportDir()
            val listFiles: Array<File> = reportDir?.listFiles(ReportFileFilter(5)) ?: emptyArray()
            val arrayList = ArrayList<InstrumentData>(listFiles.size)
            for (file in listFiles) {
                arrayList.add(InstrumentData.Builder.load(file))
            }
            val filteredCrashReports = ArrayList<InstrumentData>()
            for (report in arrayList) {
                if (report.isValid()) {
                    filteredCrashReports.add(report)
                }
            }
            val sortedReports = filteredCrashReports.sortedWith(ReportComparator(3))
            val jsonReports = JSONArray()

            // At most five reports are sent at once.
            for (index in 0 until min(sortedReports.size, 5)) {
                jsonReports.put(sortedReports[index])
            }
            InstrumentReports.sendReports("crash_reports", jsonReports, ReportsSentCallback(sortedReports, 1))
        }

        /**
         * Maps the Volley method codes to HTTP verbs. For -1, the verb becomes POST only when
         * postBody is non-null; otherwise the connection keeps its default, GET. POST, PUT and
         * PATCH write a body only when one is present. Any code outside -1 to 7 throws
         * IllegalStateException.
         */
        @JvmStatic
        @Throws(AuthFailureError::class, IOException::class)
        fun applyMethod(connection: HttpURLConnection, request: Request<*>) {
            when(request.method) {
                -1 -> {
                    val postBody = request.postBody
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeBody(connection, request, postBody)
                    }
                }
                0 -> {
                   connection.requestMethod = "GET"
                }
                1 -> {
                   connection.requestMethod = "POST"
                    request.body?.let { writeBody(connection, request, it) }
                }
                2 -> {
                    connection.requestMethod = "PUT"
                    request.body?.let { writeBody(connection, request, it) }
                }
                3 -> {
                    connection.requestMethod = "DELETE"
                }
                4 -> {
                    connection.requestMethod = "HEAD"
                }
                5 -> {
                    connection.requestMethod = "OPTIONS"
                }
                6 -> {
                    connection.requestMethod = "TRACE"
                }
                7 -> {
                    connection.requestMethod = "PATCH"
                    request.body?.let { writeBody(connection, request, it) }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }
    }

    /**
     * Casts o according to type, so an input of the wrong class throws ClassCastException. In the
     * returned maps, an optional field whose value is null is left out instead of being stored as
     * null.
     */
    override fun convert(o: Any?): Any? {
        when(type) {
            2 -> {
               val input = o as PublicIpResult
                val linkedHashMap = HashMap<String, Any?>()
                val str = input.publicIp
                if (str != null) {
                    linkedHashMap["PUBLIC_IP"] = str
                }
                return linkedHashMap
            }
            6 -> {
                val input = o as WifiInformationElementsResult
                val linkedHashMap = HashMap<String, Any?>()
                val str = input.informationElements
                if (str != null) {
                    linkedHashMap["WF_INFORMATION_ELEMENTS"] = str
                }
                return linkedHashMap
            }
            8 -> {
               val input = o as ScheduleConfig
                val scheduleType = ScheduleType.from(input.scheduleTypeValue)
                val manualExecution = input.manualExecution
                val consentRequired = input.consentRequired
                val initialDelay = input.initialDelay
                val repeatPeriod = input.repeatPeriod
                val repeatCount = input.repeatCount
                val spacingDelay = input.spacingDelay
                // Arguments are positional; the two 0L values and the 0 are fixed here and are not
                // taken from the config.
                return Schedule(scheduleType, initialDelay, repeatPeriod, repeatCount, 0L, 0L, spacingDelay, 0,
                    manualExecution, consentRequired)
            }
            9 -> {
               return mapReceiverType(o as BatteryTrigger)
            }
            10 -> {
                // Apart from this check, o is not read: the map always holds SPEED set to 0L.
                TypeChecks.requireInstance(o)
                val map = HashMap<String, Any?>()
                map["SPEED"] = 0L
                return map
            }
            else -> {
               // Every type not matched above lands here, so o must be a TracerouteResult. TIME is
               // always stored, traceroute and events are stored as their toString text, and each
               // of the four optional keys is omitted when its value is null.
               val input = o as TracerouteResult
                val linkedHashMap = HashMap<String, Any?>()
                linkedHashMap["TIME"] = input.time
                val str2 = input.traceroute
                val str3 = str2?.toString()
                if (str3 != null) {
                    linkedHashMap["TRACEROUTE"] = str3
                }
                val str4 = input.events
                val str5 = str4?.toString()
                if (str5 != null) {
                    linkedHashMap["TR_EVENTS"] = str5
                }
                val str6 = input.endpoint
                if (str6 != null) {
                    linkedHashMap["TR_ENDPOINT"] = str6
                }
                val str7 = input.ipAddress
                if (str7 != null) {
                    linkedHashMap["TR_IP_ADDRESS"] = str7
                }
                return linkedHashMap
            }
        }
    }

    /**
     * Copies the configuration's name, callback, context and two flags into a new
     * FrameworkOpenHelper on every call; a null name, which SupportSQLiteOpenHelper uses for an
     * in-memory database, is passed through.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name as String?
        val callback = configuration.callback as SupportSQLiteOpenHelper.Callback
        val context = configuration.context as Context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        return FrameworkOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    /**
     * Returns the same fixed string for every instance, whatever its type; d() does likewise.
     */
    override fun c(): String {
        return "fb_extend_sso_token"
    }

    override fun d(): String {
        return "oauth/access_token"
    }

    /**
     * Headers are merged with additionalHeaders first and the request's own headers second, so on
     * a duplicate key the request wins: A=1 plus a request header A=2 sends A=2. Connect and read
     * share the request's timeout, caching is off, and redirects follow the global
     * HttpURLConnection default.
     */
    @Throws(AuthFailureError::class, IOException::class)
    fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): com.android.volley.toolbox.a_2 {
        val url = request.url
        val headers = HashMap<String, String>()
        headers.putAll(additionalHeaders)
        headers.putAll(request.headers)
        val parsedUrl = URL(url)
        val connection = FirebasePerfUrlConnection.instrument(parsedUrl.openConnection()) as HttpURLConnection
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val timeoutMs = request.timeoutMs
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        var keepConnectionOpen = false
        connection.useCaches = false
        connection.doInput = true
        "https" == parsedUrl.protocol
        val response = try {
            for (key in headers.keys) {
                connection.setRequestProperty(key, headers[key])
            }
            applyMethod(connection, request)
            val responseCode = connection.responseCode
            // -1 means no valid status line was read; the IOException passes through the catch,
            // which disconnects.
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // Responses with a body keep the connection open for the returned stream.
            if (request.method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204
                && responseCode != 304) {
                // A body is expected unless the method is HEAD (4) or the code is 1xx, 204 or 304.
                // A 200 GET returns here with the connection open, while a 204 builds the response
                // below with length -1 and no stream. Setting the flag first means a Throwable
                // raised while building this response skips the disconnect in the catch.
                keepConnectionOpen = true
                return com.android.volley.toolbox.a_2(responseCode, toHeaderList(connection.headerFields),
                    connection.contentLength, com.android.volley.toolbox.e_2(connection, 0))
            }
            com.android.volley.toolbox.a_2(responseCode, toHeaderList(connection.headerFields), -1, null)
        } catch (e: Throwable) {
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
            throw e
        }
        // Reached only for responses without a body.
        connection.disconnect()
        return response
    }

    fun isMarkedSpannable(sequence: CharSequence): Boolean {
        return sequence is MarkedSpannable
    }

    /**
     * Reads only the first line; on an empty stream readLine() gives null, which is passed to
     * TimeUtil.parseDateTime as is.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: InputStream): Any {
        return TimeUtil.parseDateTime(BufferedReader(InputStreamReader(stream)).readLine())
    }

}
