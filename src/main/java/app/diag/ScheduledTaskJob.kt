/*
 * Runs one of three task jobs in a single class, with the constructor fixing the mode, the job
 * type name and which collaborators sit in the untyped dependency and payload fields. start2
 * branches on that mode, casts those fields back to their concrete types and reports to the
 * listener. Mode 0 fails unless a location or stored public ip is fresh. Mode 1 builds a config
 * URL from device, app and library details and downloads it at most once a day. Mode 2 reports a
 * TaskResult carrying the task's phase lock.
 */
package app.diag

import android.os.Build
import android.support.v4.media.session.w_2
import app.json.ThreadLocalHolder
import network.PublicIpRepository
import scheduler.SchedulerRepository
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of three scheduled jobs, chosen by [mode]: a check for a recent location or public ip (0),
 * a config update (1) or scheduler info (2).
 */
class ScheduledTaskJob : BaseJob {
    /**
     * Set only by the constructors: 0, 1 or 2, and read by start2 to pick its branch.
     */
    val mode: Int
    /**
     * Holds a LocationHolder in mode 0, a ThreadLocalHolder in mode 1 and the EventHelper in mode
     * 2; start2 casts it to match the mode.
     */
    val dependency: Any
    val compatUtils: CompatUtils
    val jobTypeName: String
    /**
     * A PublicIpRepository in mode 0 or a SchedulerRepository in mode 2; in mode 1 it starts null
     * and holds the ConfigResult once the job runs.
     */
    var payload: Any? = null

    /**
     * Builds the config update job (mode 1), with the ThreadLocalHolder as its dependency.
     */
    constructor(configUpdater: ThreadLocalHolder, compatUtils: CompatUtils, eventHelper: EventHelper) : super(eventHelper) {
        mode = 1
        dependency = configUpdater
        this.compatUtils = compatUtils
        jobTypeName = JobType.UPDATE_CONFIG.name
    }

    /**
     * Builds the freshness job (mode 0), keeping the public ip repository in payload.
     */
    constructor(
            compatUtils: CompatUtils,
            locationHolder: LocationHolder,
            publicIpRepository: PublicIpRepository,
            eventHelper: EventHelper
    ) : super(eventHelper) {
        mode = 0
        this.compatUtils = compatUtils
        dependency = locationHolder
        payload = publicIpRepository
        jobTypeName = JobType.FRESH_LOCATION_OR_WIFI_IP.name
    }

    /**
     * Builds the scheduler info job (mode 2), keeping the scheduler repository in payload.
     */
    constructor(eventHelper: EventHelper, schedulerRepository: SchedulerRepository, compatUtils: CompatUtils) : super(eventHelper) {
        mode = 2
        dependency = eventHelper
        payload = schedulerRepository
        this.compatUtils = compatUtils
        jobTypeName = JobType.SCHEDULER_INFO.name
    }

    override fun getJobType() = jobTypeName

    /**
     * Each branch calls super.start2 first, then stores taskId and taskName and sets state before
     * calling the listener.
     */
    override fun start2(taskName: String, dataEndpoint: String, taskId: Long, isManualExecution: Boolean) {
        when (mode) {
            0 -> {
                super.start2(taskName, dataEndpoint, taskId, isManualExecution)
                val locationEvent = (dependency as LocationHolder).liveDataLocation
                val isRecentLocation = locationEvent.isRecent(compatUtils, config().freshness.locationConfig)
                // The default "{}" is not blank, so the JSON branch still runs; it then finds no
                // "1" entry and leaves the ip not recent.
                val lastPublicIps: String = (payload as PublicIpRepository).keyValueRepository.getString("last_public_ips", "{}")
                var isRecentPublicIp = false
                if (!lastPublicIps.isBlank()) {
                    try {
                        val lastPublicIp = JSONObject(lastPublicIps).get("1") as JSONObject
                        val time = lastPublicIp.getLong("time")
                        // A zero or negative time never counts. With maxAgeMillis 60000 and a
                        // current time of 1000000, a time of 940000 or later is recent.
                        if (time > 0L && time >= System.currentTimeMillis() - config().freshness.publicIpConfig.maxAgeMillis) {
                            isRecentPublicIp = true
                        }
                    } catch (e: JSONException) {
                        // a missing or malformed entry counts as not recent
                    }
                }
                // The job fails only when both checks fail; either one being fresh is enough to
                // finish.
                if (!isRecentLocation && !isRecentPublicIp) {
                    Logger2.debug("FreshLocationOrWifiIpJob", w_2.h(taskName, taskId, "] Does not have a recent location or recent public ip"))
                    this.taskId = taskId
                    this.taskName = taskName
                    state = 5
                    listener?.onError(jobTypeName, w_2.h(taskName, taskId, "] Does not have a recent location or recent public ip"))
                } else {
                    Logger2.debug("FreshLocationOrWifiIpJob", TaskLogFormat.prefix(taskId, taskName)
                            .append("] finished with isRecentLocation = ").append(isRecentLocation)
                            .append(", isRecentPublicIp = ").append(isRecentPublicIp).toString())
                    this.taskId = taskId
                    this.taskName = taskName
                    state = 4
                    listener?.onFinished(jobTypeName, null)
                }
            }
            1 -> {
                super.start2(taskName, dataEndpoint, taskId, isManualExecution)
                val startTime = System.currentTimeMillis()

                Logger2.debug("UpdateConfigJob", "starting update config job as part of Task: $taskName")

                val configUpdater = dependency as ThreadLocalHolder
                val endpoints = configUpdater.endpoints
                Logger2.debug("Endpoints", "[createConfigEndpoint]")
                val configUrl: String
                // Without an api secret no parameters are built and the URL stays empty.
                if (endpoints.secureInfoRepository.apiSecret() != null) {
                    // Only the model goes through URLEncoder here; the other values are appended
                    // as they are.
                    val model = URLEncoder.encode(Build.MODEL, "UTF-8")
                    // LinkedHashMap keeps insertion order, so the query string lists parameters in
                    // the order they are added below.
                    val parameters = LinkedHashMap<String, String?>()
                    parameters["dc_vrs_code"] = "86.3.5"
                    parameters["android_sdk"] = endpoints.buildInfo.sdkInt.toString()
                    parameters["model"] = model
                    val appInfo = endpoints.appInfo
                    // Fills a blank package name from the context before it is read.
                    if (appInfo.packageName.isBlank()) {
                        appInfo.packageName = appInfo.context.packageName
                    }
                    parameters["package_name"] = appInfo.packageName
                    parameters["android_target_sdk"] = appInfo.targetSdkVersion().toString()
                    parameters["client_vrs_code"] = appInfo.versionCode().toString()
                    parameters["app_vrs_code"] = appInfo.versionCode().toString()
                    parameters["network_id_sim"] = endpoints.telephony().simOperator()
                    parameters["network_id"] = endpoints.telephony().telephonyManager?.networkOperator
                    parameters["sdk_generation"] = 4.toString()
                    val configRepository = endpoints.configRepository
                    // The hash is sent only when non-empty.
                    if (configRepository.config.hash.length > 0) {
                        parameters["config_hash"] = configRepository.config.hash
                    }
                    // Device id time and coordinates are added only with consent, and coordinates
                    // only for a valid location.
                    if (endpoints.consentRepository.hasConsent()) {
                        val location = endpoints.locationHolder.liveDataLocation
                        parameters["device_id_time"] = endpoints.deviceIdRepository.deviceIdTime()
                        if (location.isValid()) {
                            // Locale.US forces a '.' separator and DOWN truncates toward zero at
                            // four decimals, so 51.50789 becomes "51.5078", -0.12768 becomes
                            // "-0.1276" and 10.5 stays "10.5".
                            val format = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US))
                            format.roundingMode = RoundingMode.DOWN
                            parameters["lat"] = format.format(location.latitude)
                            parameters["lng"] = format.format(location.longitude)
                        }
                    }
                    parameters["exoplayer_version"] = endpoints.libraryInfo.libraryVersion(Library.EXOPLAYER)
                    parameters["exoplayer_dash_available"] = (if (endpoints.libraryChecker.isAvailable(Library.EXOPLAYER_DASH)) 1 else 0).toString()
                    parameters["exoplayer_hls_available"] = (if (endpoints.libraryChecker.isAvailable(Library.EXOPLAYER_HLS)) 1 else 0).toString()
                    val apn = endpoints.telephony().apnName()
                    if (apn != null) {
                        parameters["apn"] = apn
                    }
                    val locale = endpoints.localeProvider.localeTag()
                    if (locale != null) {
                        parameters["locale"] = locale
                    }
                    // Drops null values, such as a network operator when there is no telephony
                    // manager, so no "key=null" pairs reach the URL.
                    val urlParameters = LinkedHashMap<String, String>()
                    for ((key, value) in parameters) {
                        if (value != null) {
                            urlParameters[key] = value
                        }
                    }
                    Logger2.debug("Endpoints", "urlParameters: $urlParameters")
                    // The first pair is prefixed with '?' and the rest with '&', giving a URL such
                    // as baseUrl/config/back?dc_vrs_code=...&android_sdk=....
                    configUrl = StringBuilder().apply {
                        val apiSecret = endpoints.secureInfoRepository.apiSecret()
                        append("${apiSecret?.baseUrl}/config/back")
                        var first = true
                        for ((key, value) in urlParameters) {
                            if (!first) {
                                append("&")
                            } else {
                                append("?")
                                first = false
                            }
                            append("$key=$value")
                        }
                    }.toString()
                } else {
                    Logger2.debug("Endpoints", "secureInfoRepository.apiSecret is NULL!")
                    configUrl = ""
                }

                val configRepository = configUpdater.downloadPolicy.configRepository
                // If nothing has been stored under "back", the -1 default makes the elapsed time
                // the current time plus one, so the check below passes.
                val sinceLastDownload = System.currentTimeMillis() - configRepository.configStore.settings().getLong("back", -1L)
                // a stored config is refreshed at most once a day
                if (configRepository.hasConfig() && sinceLastDownload < 86400000L) {
                    Logger2.debug("ConfigUpdater", "Too soon to download config")
                } else {
                    // This secret comes from configUpdater's own repository, read separately from
                    // the one used to build the URL.
                    val apiSecret = configUpdater.secureInfoRepository.apiSecret()
                    if (apiSecret != null) {
                        val downloader = configUpdater.downloader
                        // The callback is attached only for this download call and cleared when it
                        // returns, so the downloader no longer reports to configUpdater
                        // afterwards.
                        downloader.callback = configUpdater
                        Logger2.debug("ConfigUpdater", "Downloading $configUrl")
                        val headers = HashMap<String, String>()
                        headers["X-CLIENT-ID"] = apiSecret.clientId
                        headers["X-CLIENT-SECRET"] = apiSecret.clientSecret
                        headers["Accept"] = "application/json; version=1.0"
                        downloader.download(configUrl, headers, 0)
                        downloader.callback = null
                    } else {
                        Logger2.error("ConfigUpdater", "API secret is null when updating config")
                    }
                }

                // The result is produced whether the download ran, was skipped as too soon or had
                // no secret.
                val updateConfigResult = ConfigResult(1, resultName(), this.taskId, startTime)
                payload = updateConfigResult
                // onResult receives the ConfigResult before onFinished, which gets the same object
                // through payload.
                listener?.onResult(jobTypeName, updateConfigResult)
                this.taskId = taskId
                this.taskName = taskName
                state = 4
                listener?.onFinished(jobTypeName, payload)
            }
            else -> {
                super.start2(taskName, dataEndpoint, taskId, isManualExecution)
                Logger2.debug("SchedulerInfoJob", "start() called with: taskId = $taskId, taskName = $taskName, dataEndpoint = $dataEndpoint, isManualExecution = $isManualExecution")
                // A random id for the TaskResult, kept non-negative by abs for all but one
                // possible value.
                val randomId = Math.abs(Random.nextLong())
                val endTime = System.currentTimeMillis()
                val repository = payload as SchedulerRepository
                // Reads the map under its own lock; a task with no entry reports an empty string.
                val phaseLocks = synchronized(repository.phaseLocks) {
                    repository.phaseLocks[taskId] ?: ""
                }
                val newTaskResult = TaskResult(randomId, taskId, endTime, taskName, jobTypeName, dataEndpoint, phaseLocks)
                this.taskId = taskId
                this.taskName = taskName
                state = 4
                listener?.onFinished(jobTypeName, newTaskResult)
            }
        }
    }
}
