/*
 * Converts SDK data objects to and from storable forms, and also answers several platform and
 * library callbacks. The constructor's type code picks the conversion: serialize and deserialize
 * switch on it and cast the argument to one model. When no case matches, serialize falls back to
 * DeviceInfo and deserialize falls back to ConnectionInfo. Models become JSONObject, HashMap or
 * Bundle, with null optional fields left out and booleans stored as integers. Traffic counters are
 * read live from TrafficStats, load fills the shared TimeSync offset once under two locks, and the
 * companion holds stateless helpers for change detection, error-code parsing and emoji-aware
 * deletion.
 */
package app.diag

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.TrafficStats
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.inputmethod.InputConnection
import balloon.BalloonPrefs
import com.appharbr.sdk.engine.InitializationFailureReason
import com.appharbr.sdk.engine.listeners.OnAppSolmevelInitializationCompleteListener
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookRequestErrorClassification
import compat.CompatCallback
import androidx.emoji2.text.EmojiSpan
import events.EventCallback
import helpers.ControllerHolder
import helpers.Numbers
import com.google.android.exoplayer2.upstream.Loader
import logging.AppLog
import media.router.SdkCallback
import org.json.JSONException
import org.json.JSONObject
import playback.PlaybackCallback
import playback.PlaybackOptions
import timesync.TimeSync
import java.io.IOException

/**
 * One instance serves one conversion kind, fixed by type for its whole lifetime. An argument that
 * does not match the model for that kind fails with ClassCastException in the casts of serialize
 * and deserialize.
 */
class MetricsMapper(val type: Int) : UdpConfigItemMapper, TrafficStatsSource, Listener, Loader.Loadable, com.facebook.d_2, PlaybackCallback, CompatCallback, OnAppSolmevelInitializationCompleteListener, SdkCallback, EventCallback {
  /**
   * A PlaybackOptions instance gets type 20, which matches no case, so it serializes DeviceInfo
   * and deserializes ConnectionInfo. The options argument itself is not kept.
   */
  constructor(options: PlaybackOptions) : this(20)

  override fun totalRxBytes(): Long{
    // Read from TrafficStats at call time with nothing cached, so two calls in a row can return
    // different totals.
    val totalRxBytes = TrafficStats.getTotalRxBytes()
    return totalRxBytes
  }

  override fun totalTxBytes(): Long{
    val totalTxBytes = TrafficStats.getTotalTxBytes()
    return totalTxBytes
  }

  /**
   * Adds the received and sent counts for one uid. For example, 3000 received and 1000 sent give
   * 4000.
   */
  override fun uidTotalBytes(uid: Int): Long{
    val uidRxBytes: Long = TrafficStats.getUidRxBytes(uid)
    val uidTxBytes: Long = TrafficStats.getUidTxBytes(uid)
    val result = uidRxBytes + uidTxBytes
    return result
  }

  /**
   * Builds the device report. Nullable fields are written only when present, so a missing value
   * leaves its key out rather than storing null. Permission flags go through booleanToInt, which
   * makes granted 0, denied -1 and unknown absent.
   */
  private fun serialize(deviceInfo: DeviceInfo): JSONObject{
    val map = JSONObject()
    map.put("MODEL", deviceInfo.model)
    map.put("MANUFACTURER", deviceInfo.manufacturer)
    map.put("TOS_APP_VERSION_CODE", deviceInfo.appVersionCode)
    map.put("PHONE_TYPE", deviceInfo.phoneType)
    map.put("TOS_TIME", deviceInfo.time)
    map.put("CLIENT_CODE", deviceInfo.client)
    map.put("DEVICE_ID_TIME", deviceInfo.deviceIdTime)
    map.put("PACKAGE_NAME", deviceInfo.appPackageName)
    map.put("ANDROID_TARGET_SDK", deviceInfo.androidTargetSDK)
    val manufacturerCode = deviceInfo.manufacturerCode
    if(manufacturerCode != null) {
      map.put("MANUFACTURER_CODE", manufacturerCode)
    }
    val tOSNetworkId = deviceInfo.tOSNetworkId
    if(tOSNetworkId != null) {
      map.put("TOS_NETWORK_ID", tOSNetworkId)
    }
    val tOSNetworkIdSim = deviceInfo.tOSNetworkIdSim
    if(tOSNetworkIdSim != null) {
      map.put("TOS_NETWORK_ID_SIM", tOSNetworkIdSim)
    }
    val allocationCode = deviceInfo.allocationCode
    if(allocationCode != null) {
      map.put("TYPE_ALLOCATION_CODE", allocationCode)
    }
    val phoneState = booleanToInt(deviceInfo.hasPhoneState)
    if(phoneState != null) {
      map.put("PM_READ_PHONE_STATE", phoneState)
    }
    val basicPhoneState = booleanToInt(deviceInfo.hasBasicPhoneState)
    if(basicPhoneState != null) {
      map.put("PM_READ_BASIC_PHONE_STATE", basicPhoneState)
    }
    val fineLocation = booleanToInt(deviceInfo.hasFineLocation)
    if(fineLocation != null) {
      map.put("PM_ACCESS_FINE_LOCATION", fineLocation)
    }
    val coarseLocation = booleanToInt(deviceInfo.hasCoarseLocation)
    if(coarseLocation != null) {
      map.put("PM_ACCESS_COARSE_LOCATION", coarseLocation)
    }
    val backgroundLocation = booleanToInt(deviceInfo.hasBackgroundLocation)
    if(backgroundLocation != null) {
      map.put("PM_ACCESS_BACKGROUND_LOCATION", backgroundLocation)
    }
    // These three flags use 1 for true and 0 for false, which is the opposite style to the
    // permission codes above.
    map.put("IS_CORE_ENABLED", if(deviceInfo.isCoreEnabled) 1 else 0)
    map.put("IS_SPEED_CELL_ENABLED", if(deviceInfo.isSpeedCellEnabled) 1 else 0)
    map.put("IS_SPEED_WIFI_ENABLED", if(deviceInfo.isSpeedWifiEnabled) 1 else 0)
    map.put("TOS_GOOGLE_PLAY_SERVICES_VERSION", deviceInfo.googlePlayServicesVersion)
    val sbIdentifier = deviceInfo.sbIdentifier
    if(sbIdentifier != null) {
      map.put("TOS_SB_NETWORK_ID", sbIdentifier)
    }
    val networkName = deviceInfo.networkName
    if(networkName != null) {
      map.put("TOS_NETWORK_NAME", networkName)
    }
    val networkNameSim = deviceInfo.networkNameSim
    if(networkNameSim != null) {
      map.put("TOS_NETWORK_NAME_SIM", networkNameSim)
    }
    val latitude = deviceInfo.latitude
    if(latitude != null) {
      map.put("TOS_LATITUDE", latitude)
    }
    val longitude = deviceInfo.longitude
    if(longitude != null) {
      map.put("TOS_LONGITUDE", longitude)
    }
    // A missing phone count is written as -1 rather than left out, so PHONE_COUNT is present in
    // every report.
    val phoneCount = deviceInfo.phoneCount ?: -1
    map.put("PHONE_COUNT", phoneCount)
    map.put("SDK_GENERATION", deviceInfo.sdkGeneration)
    val soCManufacturer = deviceInfo.soCManufacturer
    if(soCManufacturer != null) {
      map.put("SOC_MANUFACTURER", soCManufacturer)
    }
    val soCModel = deviceInfo.soCModel
    if(soCModel != null) {
      map.put("SOC_MODEL", soCModel)
    }
    val sKU = deviceInfo.sKU
    if(sKU != null) {
      map.put("SKU", sKU)
    }
    val odmSku = deviceInfo.odmSku
    if(odmSku != null) {
      map.put("ODM_SKU", odmSku)
    }
    val tagList = deviceInfo.tagList
    if(tagList != null) {
      map.put("TAGS", tagList)
    }
    val ramSizeBytes = deviceInfo.ramSizeBytes
    if(ramSizeBytes != null) {
      map.put("DEVICE_RAM_TOTAL_BYTES", ramSizeBytes)
    }
    val storageSizeBytes = deviceInfo.storageSizeBytes
    if(storageSizeBytes != null) {
      map.put("DEVICE_STORAGE_TOTAL_BYTES", storageSizeBytes)
    }
    val language = deviceInfo.language
    if(language != null) {
      map.put("DEVICE_LANGUAGE", language)
    }
    val countryCode = deviceInfo.countryCode
    if(countryCode != null) {
      map.put("DEVICE_COUNTRY_CODE", countryCode)
    }
    val userAgent = deviceInfo.userAgent
    if(userAgent != null) {
      map.put("DEVICE_USER_AGENT", userAgent)
    }
    val screenWidth = deviceInfo.screenWidth
    if(screenWidth != null) {
      map.put("SCREEN_WIDTH_LANDSCAPE", screenWidth)
    }
    val screenHeight = deviceInfo.screenHeight
    if(screenHeight != null) {
      map.put("SCREEN_HEIGHT_LANDSCAPE", screenHeight)
    }
    val hardware = deviceInfo.hardware
    if(hardware != null) {
      map.put("HARDWARE", hardware)
    }
    // SDK_PROCESS is the constant 0 on every call; only SDK_PID comes from the input.
    map.put("SDK_PROCESS", 0)
    map.put("SDK_PID", deviceInfo.pid)
    return map
  }

  /**
   * Builds the connection JSON under device_connection_* keys, which are the same keys
   * deserializeConnectionInfo reads back.
   */
  private fun serialize(connectionInfo: ConnectionInfo): JSONObject{
    val map = JSONObject()
    map.put("device_connection_id", connectionInfo.connectionId)
    val startTimeMillis = connectionInfo.startTimeMillis
    if(startTimeMillis != null) {
      map.put("device_connection_start_time", startTimeMillis)
    }
    val endTimeMillis = connectionInfo.endTimeMillis
    if(endTimeMillis != null) {
      map.put("device_connection_end_time", endTimeMillis)
    }
    val type = connectionInfo.type
    if(type != null) {
      map.put("device_connection_type", type)
    }
    val subtype = connectionInfo.subtype
    if(subtype != null) {
      map.put("device_connection_mobile_subtype", subtype)
    }
    val wifiBssid = connectionInfo.wifiBssid
    if(wifiBssid != null) {
      map.put("device_connection_wifi_bssid", wifiBssid)
    }
    // The cell tower and the location are stored in whatever forms toJson and toJsonString return.
    // The reader fetches both keys as strings and parses each one again into a JSONObject.
    val cellTowerInfo = connectionInfo.cellTowerInfo
    val json = if(cellTowerInfo == null) {
      null
    } else {
      cellTowerInfo.toJson()
    }
    // A null tower and a null toJson result both leave the key out.
    if(json != null) {
      map.put("device_connection_cell_tower", json)
    }
    // Roaming is always written. On read, a missing value falls back to false.
    map.put("device_connection_is_roaming", connectionInfo.isRoaming)
    val locationInfo = connectionInfo.locationInfo
    val locationJson = if(locationInfo == null) {
      null
    } else {
      locationInfo.toJsonString()
    }
    if(locationJson != null) {
      map.put("device_connection_location", locationJson)
    }
    val nrState = connectionInfo.nrState
    if(nrState != null) {
      map.put("device_connection_nr_state", nrState)
    }
    val lastTaskExecutionMillis = connectionInfo.lastTaskExecutionMillis
    if(lastTaskExecutionMillis != null) {
      map.put("device_connection_last_task_time", lastTaskExecutionMillis)
    }

    return map
  }

  /**
   * Builds the ICMP result as a HashMap. Every field is optional and skipped when null, so a
   * result with no values gives an empty map.
   */
  private fun serialize(icmpTestResult: IcmpTestResult): HashMap<String, Any?>{
    val map = HashMap<String, Any?>()
    val packetCount = icmpTestResult.packetCount
    if(packetCount != null) {
      map.put("THROUGHPUT_ICMP_CONFIG_PACKET_COUNT", packetCount)
    }
    val packetSize = icmpTestResult.packetSize
    if(packetSize != null) {
      map.put("THROUGHPUT_ICMP_CONFIG_PACKET_SIZE", packetSize)
    }
    val packetDelay = icmpTestResult.packetDelay
    if(packetDelay != null) {
      map.put("THROUGHPUT_ICMP_CONFIG_PACKET_DELAY", packetDelay)
    }
    val arguments = icmpTestResult.arguments
    if(arguments != null) {
      map.put("THROUGHPUT_ICMP_CONFIG_ARGUMENTS", arguments)
    }
    val maxLatency = icmpTestResult.maxLatency
    if(maxLatency != null) {
      map.put("THROUGHPUT_ICMP_MAX_LATENCY", maxLatency)
    }
    val minLatency = icmpTestResult.minLatency
    if(minLatency != null) {
      map.put("THROUGHPUT_ICMP_MIN_LATENCY", minLatency)
    }
    val avgLatency = icmpTestResult.avgLatency
    if(avgLatency != null) {
      map.put("THROUGHPUT_ICMP_AVG_LATENCY", avgLatency)
    }
    val packetsSent = icmpTestResult.packetsSent
    if(packetsSent != null) {
      map.put("THROUGHPUT_ICMP_PACKETS_SENT", packetsSent)
    }
    val packetsLost = icmpTestResult.packetsLost
    if(packetsLost != null) {
      map.put("THROUGHPUT_ICMP_PACKETS_LOST", packetsLost)
    }
    val lostPercentage = icmpTestResult.packetsLostPercentage
    if(lostPercentage != null) {
      map.put("THROUGHPUT_ICMP_PACKETS_LOST_PERCENTAGE", lostPercentage)
    }
    val bytesSent = icmpTestResult.bytesSent
    if(bytesSent != null) {
      map.put("THROUGHPUT_ICMP_BYTES_SENT", bytesSent)
    }
    val testStatus = icmpTestResult.testStatus
    if(testStatus != null) {
      map.put("THROUGHPUT_ICMP_TEST_STATUS", testStatus)
    }
    val testServer = icmpTestResult.testServer
    if(testServer != null) {
      map.put("THROUGHPUT_ICMP_TEST_SERVER", testServer)
    }
    val tracerouteTestStatus = icmpTestResult.tracerouteTestStatus
    if(tracerouteTestStatus != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_TEST_STATUS", tracerouteTestStatus)
    }
    val tracerouteNodeInfo = icmpTestResult.tracerouteNodeInfo
    if(tracerouteNodeInfo != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_NODE_INFO", tracerouteNodeInfo)
    }
    val tracerouteTtl = icmpTestResult.tracerouteTtl
    if(tracerouteTtl != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_TTL", tracerouteTtl)
    }
    val events = icmpTestResult.events
    if(events != null) {
      map.put("THROUGHPUT_ICMP_EVENTS", events)
    }
    val traceroutePacketDelay = icmpTestResult.traceroutePacketDelay
    if(traceroutePacketDelay != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_CONFIG_PACKET_DELAY", traceroutePacketDelay)
    }
    val traceroutePacketCount = icmpTestResult.traceroutePacketCount
    if(traceroutePacketCount != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_CONFIG_PACKET_COUNT", traceroutePacketCount)
    }
    val tracerouteMaxHopCount = icmpTestResult.tracerouteMaxHopCount
    if(tracerouteMaxHopCount != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_CONFIG_MAX_HOP_COUNT", tracerouteMaxHopCount)
    }
    val tracerouteMaxNodeTimeout = icmpTestResult.tracerouteMaxNodeTimeout
    if(tracerouteMaxNodeTimeout != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_CONFIG_MAX_NODE_TIMEOUT", tracerouteMaxNodeTimeout)
    }
    val tracerouteIpMaskCount = icmpTestResult.tracerouteIpMaskCount
    if(tracerouteIpMaskCount != null) {
      map.put("THROUGHPUT_ICMP_TRACEROUTE_CONFIG_IP_MASK_COUNT", tracerouteIpMaskCount)
    }
    return map
  }

  /**
   * Writes the JSON that deserializeHttpLatencyResult reads. Url, location and exception are
   * dropped when null, while endpoint type, response code and latency are always written.
   */
  private fun serialize(httpLatencyResult: HttpLatencyResult): JSONObject{
    val json = JSONObject()
    val url = httpLatencyResult.url
    if(url != null) {
      json.put("url", url)
    }
    val location = httpLatencyResult.location
    if(location != null) {
      json.put("location", location)
    }
    json.put("endpoint_type", httpLatencyResult.endpointTypeId)
    json.put("response_code", httpLatencyResult.responseCode)
    json.put("latency_ms", httpLatencyResult.latencyMs)
    val exception = httpLatencyResult.exception
    if(exception != null) {
      json.put("exception", exception)
    }
    return json
  }

  private fun serialize(udpTestResult: UdpTestResult): HashMap<String, Any?>{
    val map = HashMap<String, Any?>()
    // The echo factor always passes through Numbers.toReportValue before it is stored. The
    // network-changed flag below becomes 1 or 0.
    map.put("UDP_ECHO_FACTOR", Numbers.toReportValue(udpTestResult.UDP_ECHO_FACTOR))
    val events = udpTestResult.UDP_EVENTS
    if(events != null) {
      map.put("UDP_EVENTS", events)
    }
    val host = udpTestResult.UDP_HOST
    if(host != null) {
      map.put("UDP_HOST", host)
    }
    val ipAddress = udpTestResult.UDP_IP_ADDRESS
    if(ipAddress != null) {
      map.put("UDP_IP", ipAddress)
    }
    map.put("UDP_NETWORK_CHANGED", if(udpTestResult.UDP_NETWORK_CHANGED) 1 else 0)
    map.put("UDP_PACKETS_SENT", udpTestResult.UDP_PACKETS_SENT)
    map.put("UDP_PAYLOAD_SIZE", udpTestResult.UDP_PAYLOAD_SIZE)
    val receivedTimes = udpTestResult.UDP_RECEIVED_TIMES
    if(receivedTimes != null) {
      map.put("UDP_RECEIVED_TIMES", receivedTimes)
    }
    val sentTimes = udpTestResult.UDP_SENT_TIMES
    if(sentTimes != null) {
      map.put("UDP_SENT_TIMES", sentTimes)
    }
    map.put("UDP_TARGET_SEND_KBPS", udpTestResult.UDP_TARGET_SEND_KBPS)
    map.put("UDP_TEST_NAME", udpTestResult.UDP_TEST_NAME)
    return map
  }

  private fun serialize(
    pipelineInput: PipelineInput
  ): Bundle {
    val bundle = Bundle()
    // Pipeline id and task go under fully qualified extra keys and the schedule under key_* keys.
    // Both sets must match what the Bundle deserialize reads.
    bundle.putLong("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID", pipelineInput.pipelineId)
    bundle.putString("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK", pipelineInput.type)
    val scheduleConfig = pipelineInput.scheduleConfig
    bundle.putLong("key_initial_delay", scheduleConfig.initialDelay)
    bundle.putLong("key_repeat_period", scheduleConfig.repeatPeriod)
    bundle.putInt("key_repeat_count", scheduleConfig.repeatCount)
    bundle.putLong("key_last_successful_execution_time", scheduleConfig.lastSuccessfulExecutionTime)
    bundle.putLong("key_schedule_execution_time", scheduleConfig.scheduleExecutionTime)
    bundle.putInt("key_current_execution_count", scheduleConfig.currentExecutionCount)
    return bundle
  }

  private fun serialize(
    reportConfig: ReportConfig
  ): HashMap<String, Any?>{
    // HashMap accepts null values, so the unconditional puts, such as PM_READ_PHONE_STATE, can
    // hold null. The guarded optional fields are left out instead.
    val map = HashMap<String, Any?>()
    map.put("COHORT_ID", reportConfig.cohortId)
    map.put("APP_VRS_CODE", reportConfig.appVersionCode)
    map.put("DC_VRS_CODE", reportConfig.dcVersionCode)
    map.put("DB_VRS_CODE", reportConfig.dbVersionCode)
    map.put("ANDROID_VRS", reportConfig.androidOsVersion)
    map.put("ANDROID_SDK", reportConfig.androidSdkVersion)
    map.put("CLIENT_VRS_CODE", reportConfig.clientVersionCode)
    map.put("REPORT_CONFIG_REVISION", reportConfig.revision)
    map.put("REPORT_CONFIG_ID", reportConfig.configId)
    map.put("CONFIG_HASH", reportConfig.configMd5)
    map.put("TIME", reportConfig.timeMillis)
    // Roaming is stored as 1 or 0, not as a boolean.
    map.put("NETWORK_ROAMING", if(reportConfig.networkRoaming) 1 else 0)
    map.put("PM_READ_PHONE_STATE", reportConfig.pMReadPhoneState)
    val basicPhoneState = reportConfig.pMReadBasicPhoneState
    if(basicPhoneState != null) {
      map.put("PM_READ_BASIC_PHONE_STATE", basicPhoneState)
    }

    val accessFineLocation = reportConfig.pMAccessFineLocation
    if(accessFineLocation != null) {
      map.put("PM_ACCESS_FINE_LOCATION", accessFineLocation)
    }

    val accessCoarseLocation = reportConfig.pMAccessCoarseLocation
    if(accessCoarseLocation != null) {
      map.put("PM_ACCESS_COARSE_LOCATION", accessCoarseLocation)
    }

    val backgroundLocation = reportConfig.pMAccessBackgroundLocation
    if(backgroundLocation != null) {
      map.put("PM_ACCESS_BACKGROUND_LOCATION", backgroundLocation)
    }

    val exoplayerVersion = reportConfig.exoplayerVersion
    if(exoplayerVersion != null) {
      map.put("EXOPLAYER_VERSION", exoplayerVersion)
    }

    val dashAvailable = reportConfig.dashAvailable
    // This is a three-state mapping: null leaves the key out, true writes 1 and false writes 0.
    // HLS below follows the same rule.
    val dashAvailableValue = if(dashAvailable == null) null else if(dashAvailable) 1 else 0
    if(dashAvailableValue != null) {
      map.put("EXOPLAYER_DASH_AVAILABLE", dashAvailableValue)
    }

    val dashInferredVersion = reportConfig.dashInferredVersion
    if(dashInferredVersion != null) {
      map.put("EXOPLAYER_DASH_INFERRED_VERSION", dashInferredVersion)
    }

    val hlsAvailable = reportConfig.hlsAvailable
    val hlsAvailableValue = if(hlsAvailable == null) null else if(hlsAvailable) 1 else 0
    if(hlsAvailableValue != null) {
      map.put("EXOPLAYER_HLS_AVAILABLE", hlsAvailableValue)
    }

    val hlsInferredVersion = reportConfig.hlsInferredVersion
    if(hlsInferredVersion != null) {
      map.put("EXOPLAYER_HLS_INFERRED_VERSION", hlsInferredVersion)
    }

    val kotlinVersion = reportConfig.kotlinVersion
    if(kotlinVersion != null) {
      map.put("KOTLIN_VERSION", kotlinVersion)
    }

    val androidOsMinVersion = reportConfig.androidOsMinVersion
    if(androidOsMinVersion != null) {
      map.put("ANDROID_MIN_SDK", androidOsMinVersion)
    }

    val appStandbyBucket = reportConfig.appStandbyBucket
    if(appStandbyBucket != null) {
      map.put("APP_STANDBY_BUCKET", appStandbyBucket)
    }

    val sdkDataUsageInformation = reportConfig.sdkDataUsageInformation
    if(sdkDataUsageInformation != null) {
      map.put("SDK_DATA_USAGE_INFO", sdkDataUsageInformation)
    }

    val connectionInfo = reportConfig.connectionInfo
    // With no connection info, both CONNECTION_ID and CONNECTION_START_TIME are left out.
    val connectionId = connectionInfo?.connectionId
    if(connectionId != null) {
      map.put("CONNECTION_ID", connectionId)
    }

    val startTimeMillis = connectionInfo?.startTimeMillis
    if(startTimeMillis != null) {
      map.put("CONNECTION_START_TIME", startTimeMillis)
    }

    val accessPointName = reportConfig.accessPointName
    if(accessPointName != null) {
      map.put("ACCESS_POINT_NAME", accessPointName)
    }

    val simCarrierId = reportConfig.simCarrierId
    if(simCarrierId != null) {
      map.put("SIM_CARRIER_ID", simCarrierId)
    }

    return map
  }

  private fun serialize(throughputTestResult: DownloadThroughputResult): HashMap<String, Any?>{
    val map = HashMap<String, Any?>()
    // Speed, test-bytes-only speed, size, status, DNS time, TTFA and TTFB are always written.
    // Server, diagnostic, edge location, cache, download times, cumulative bytes and events are
    // written only when present.
    map.put("THROUGHPUT_DOWNLOAD_SPEED", throughputTestResult.speed)
    map.put("THROUGHPUT_DOWNLOAD_SPEED_TEST_BYTES_ONLY", throughputTestResult.speedTestBytesOnly)
    val testServer = throughputTestResult.testServer
    if(testServer != null) {
      map.put("THROUGHPUT_DOWNLOAD_TEST_SERVER", testServer)
    }

    val awsDiagnostic = throughputTestResult.awsDiagnostic
    if(awsDiagnostic != null) {
      map.put("THROUGHPUT_DOWNLOAD_AWS_DIAGNOSTIC", awsDiagnostic)
    }

    map.put("THROUGHPUT_DOWNLOAD_TEST_SIZE", throughputTestResult.TRT_SIZE)
    map.put("THROUGHPUT_DOWNLOAD_TEST_STATUS", throughputTestResult.testStatus)
    map.put("THROUGHPUT_DOWNLOAD_DNS_LOOKUP_TIME", throughputTestResult.TRT_DNS_TIME)
    map.put("THROUGHPUT_DOWNLOAD_TTFA", throughputTestResult.ttfa)
    map.put("THROUGHPUT_DOWNLOAD_TTFB", throughputTestResult.ttfb)
    val awsEdgeLocation = throughputTestResult.awsEdgeLocation
    if(awsEdgeLocation != null) {
      map.put("THROUGHPUT_DOWNLOAD_AWS_EDGE_LOCATION", awsEdgeLocation)
    }

    val awsXCache = throughputTestResult.awsXCache
    if(awsXCache != null) {
      map.put("THROUGHPUT_DOWNLOAD_AWS_X_CACHE", awsXCache)
    }

    val trtImageDownload = throughputTestResult.TRT_IMAGE_DOWNLOAD
    if(trtImageDownload != null) {
      map.put("THROUGHPUT_DOWNLOAD_TIMES", trtImageDownload)
    }

    val cumulativeBytes = throughputTestResult.cumulativeBytes
    if(cumulativeBytes != null) {
      map.put("THROUGHPUT_DOWNLOAD_CUMULATIVE_BYTES", cumulativeBytes)
    }

    val events = throughputTestResult.events
    if(events != null) {
      map.put("THROUGHPUT_DOWNLOAD_EVENTS", events)
    }

    return map
  }

  /**
   * Returns its argument unchanged; 5 gives 5.
   */
  override fun passThrough(value: Long): Long{
    return value
  }

  /**
   * Picks a TrafficStats reader by interface, direction and unit, and DROPPED is 0 in every
   * branch. Wi-Fi is derived as total minus mobile. For example, 5000 total sent bytes with 1200
   * of them mobile gives a Wi-Fi TX BYTES value of 3800.
   */
  override fun getTrafficCounter(
    dataInterface: DataInterface,
    dataDirection: Direction,
    dataUnit: DataUnit
  ): Long {
    val counter: Long = when (dataInterface) {
      DataInterface.MOBILE -> when (dataDirection) {
        Direction.TX -> when (dataUnit) {
          DataUnit.BYTES -> TrafficStats.getMobileTxBytes()
          DataUnit.PACKETS -> TrafficStats.getMobileTxPackets()
          DataUnit.DROPPED -> 0L
        }
        Direction.RX -> when (dataUnit) {
          DataUnit.BYTES -> TrafficStats.getMobileRxBytes()
          DataUnit.PACKETS -> TrafficStats.getMobileRxPackets()
          DataUnit.DROPPED -> 0L
        }
      }
      DataInterface.WIFI -> when (dataDirection) {
        Direction.TX -> when (dataUnit) {
          DataUnit.BYTES -> TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes()
          DataUnit.PACKETS -> TrafficStats.getTotalTxPackets() - TrafficStats.getMobileTxPackets()
          DataUnit.DROPPED -> 0L
        }
        Direction.RX -> when (dataUnit) {
          DataUnit.BYTES -> TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes()
          DataUnit.PACKETS -> TrafficStats.getTotalRxPackets() - TrafficStats.getMobileRxPackets()
          DataUnit.DROPPED -> 0L
        }
      }
    }
    return counter
  }

  override fun uidRxBytes(uid: Int): Long{
    val result = TrafficStats.getUidRxBytes(uid)
    return result
  }

  /**
   * Dispatches on type: 0 reads a Bundle into a PipelineInput, 5 reads HttpLatencyResult JSON, and
   * every other code, including 7 and 20, reads ConnectionInfo JSON.
   */
  override fun deserialize(obj: Any?): Any?{
    when (type) {
      0 -> {
        return deserialize(obj as Bundle)
      }
      5 -> {
        return deserializeHttpLatencyResult(obj as JSONObject)
      }
    }
    return deserializeConnectionInfo(obj as JSONObject)
  }

  /**
   * Bundle.getLong yields 0 for a missing key, so an absent pipeline id becomes 0. An absent task
   * is replaced by an empty string, so the task is never null.
   */
  private fun deserialize(bundle: Bundle): PipelineInput {
    val pipelineId = bundle.getLong("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID")
    val task = bundle.getString("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK") ?: ""
    // Only key_initial_delay is checked. When it is present, the other key_* entries are read as
    // serialize wrote them, each defaulting to 0 if absent. When it is missing, the whole schedule
    // is ScheduleConfig.DEFAULT.
    val scheduleConfig = if(bundle.containsKey("key_initial_delay")) {
      ScheduleConfig(
        null,
        bundle.getLong("key_initial_delay"),
        bundle.getLong("key_repeat_period"),
        bundle.getInt("key_repeat_count"),
        bundle.getLong("key_last_successful_execution_time"),
        bundle.getLong("key_schedule_execution_time"),
        0L,
        bundle.getInt("key_current_execution_count"),
        false,
        false,
      )
    } else {
      ScheduleConfig.DEFAULT
    }
    return PipelineInput(pipelineId, task, scheduleConfig)
  }

  /**
   * getString throws JSONException when url is missing, so url is required. The int and long
   * fields default to 0 through optInt and optLong, and location and exception become null when
   * absent.
   */
  private fun deserializeHttpLatencyResult(json: JSONObject): HttpLatencyResult {
    val url = json.getString("url")
    val location = JsonUtils.optStringOrNull("location", json)
    val endpointType = json.optInt("endpoint_type")
    val responseCode = json.optInt("response_code")
    val latencyMs = json.optLong("latency_ms")
    val exception = JsonUtils.optStringOrNull("exception", json)
    return HttpLatencyResult(url, location, endpointType, responseCode, latencyMs, exception)
  }

  /**
   * The connection id is required, because getString throws when it is missing. The other
   * top-level fields are read through the optional readers.
   */
  private fun deserializeConnectionInfo(json: JSONObject): ConnectionInfo {
    val connectionId = json.getString("device_connection_id")
    val connectionType = JsonUtils.optIntOrNull("device_connection_type", json)
    val subtype = JsonUtils.optIntOrNull("device_connection_mobile_subtype", json)
    val startTimeMillis = JsonUtils.optLongOrNull("device_connection_start_time", json)
    val endTimeMillis = JsonUtils.optLongOrNull("device_connection_end_time", json)
    val cellTowerJson = JsonUtils.optStringOrNull("device_connection_cell_tower", json)
    val cellTowerInfo: CellTower?
    if(!cellTowerJson.isNullOrBlank()) {
      cellTowerInfo = try {
        val cellTowerObject = JSONObject(cellTowerJson)
        // A missing generation name falls back to UNKNOWN's name before NetworkGeneration.fromName
        // resolves it.
        val generationName = cellTowerObject.optString("cell_tower_network_generation", NetworkGeneration.UNKNOWN.name)
        val generation = NetworkGeneration.fromName(generationName)
        val mcc = JsonUtils.optStringOrNull("cell_tower_mcc", cellTowerObject)
        val mnc = JsonUtils.optStringOrNull("cell_tower_mnc", cellTowerObject)
        val lac = JsonUtils.optIntOrNull("cell_tower_lac", cellTowerObject)
        val pci = JsonUtils.optIntOrNull("cell_tower_pci", cellTowerObject)
        val cid = JsonUtils.optLongOrNull("cell_tower_cid", cellTowerObject)
        val bandwidth = JsonUtils.optIntOrNull("cell_tower_bandwidth", cellTowerObject)
        val rfcn = JsonUtils.optIntOrNull("cell_tower_rfcn", cellTowerObject)
        CellTower(generation, mcc, mnc, lac, pci, cid, bandwidth, rfcn)
      } catch (e: JSONException) {
        Logger2.error("CellTower", "Trying to parse invalid JSON: $cellTowerJson")
        null
      }
    } else {
      Logger2.warn("CellTower", "Null or blank JSON")
      cellTowerInfo = null
    }
    val wifiBssid = JsonUtils.optStringOrNull("device_connection_wifi_bssid", json)
    // A missing roaming value is read as false, so this field is never null.
    val isRoaming = JsonUtils.optBooleanOrNull("device_connection_is_roaming", json) ?: false
    val locationJson = JsonUtils.optStringOrNull("device_connection_location", json)
    val locationInfo: LocationResult?
    if(!locationJson.isNullOrBlank()) {
      locationInfo = try {
        val locationObject = JSONObject(locationJson)
        val altitude = JsonUtils.optDoubleOrNull("altitude", locationObject)
        val latitude = JsonUtils.optDoubleOrNull("latitude", locationObject)
        val longitude = JsonUtils.optDoubleOrNull("longitude", locationObject)
        val accuracy = JsonUtils.optDoubleOrNull("accuracy", locationObject)
        val age = JsonUtils.optLongOrNull("age", locationObject)
        val mockingEnabled = JsonUtils.optBooleanOrNull("mocking_enabled", locationObject)
        val speed = JsonUtils.optDoubleOrNull("speed", locationObject)
        val time = JsonUtils.optLongOrNull("time", locationObject)
        val provider = JsonUtils.optStringOrNull("provider", locationObject)
        val mslAltitudeMeters = JsonUtils.optDoubleOrNull("msl_altitude_meters", locationObject)
        val mslAltitudeAccuracyMeters = JsonUtils.optFloatOrNull("msl_altitude_accuracy_meters", locationObject)
        val altitudeAccuracyMeters = JsonUtils.optFloatOrNull("altitude_accuracy_meters", locationObject)
        LocationResult(altitude, latitude, longitude, accuracy, age, mockingEnabled, speed, time, provider, mslAltitudeMeters, mslAltitudeAccuracyMeters, altitudeAccuracyMeters)
      } catch (e: JSONException) {
        Logger2.error("LocationCoreResult", "Trying to parse invalid JSON: $locationJson")
        null
      }
    } else {
      locationInfo = null
    }
    val nrState = JsonUtils.optIntOrNull("device_connection_nr_state", json)
    val lastTaskExecutionMillis = JsonUtils.optLongOrNull("device_connection_last_task_time", json)
    return ConnectionInfo(connectionId, connectionType, subtype, startTimeMillis, endTimeMillis, cellTowerInfo, wifiBssid, isRoaming, locationInfo, null, null, nrState, lastTaskExecutionMillis, 1536)
  }

  /**
   * Casts the argument to the model for this type: 0 PipelineInput, written as a Bundle; 4
   * UdpTestResult; 5 HttpLatencyResult; 7 ConnectionInfo; 8 IcmpTestResult; 10
   * DownloadThroughputResult; and 12 ReportConfig. Every other code, such as 20, serializes
   * DeviceInfo.
   */
  override fun serialize(obj: Any?): Any?{
    when (type) {
      0 -> {
        return serialize(obj as PipelineInput)
      }
      4 -> {
        return serialize(obj as UdpTestResult)
      }
      5 -> {
        return serialize(obj as HttpLatencyResult)
      }
      7 -> {
        return serialize(obj as ConnectionInfo)
      }
      8 -> {
        return serialize(obj as IcmpTestResult)
      }
      10 -> {
        return serialize(obj as DownloadThroughputResult)
      }
      12 -> {
        return serialize(obj as ReportConfig)
      }
    }
    return serialize(obj as DeviceInfo)
  }

  /**
   * Loads the shared clock offset at most once. loaderLock lets only one loader run at a time, so
   * a second caller waits, then sees isInitialized and returns. loadOffsetMs runs outside
   * valueLock, so code that takes only valueLock is not held for its duration. The offset is
   * stored before isInitialized is set, and both happen under valueLock.
   */
  @Throws(IOException::class)
  override fun load() {
    synchronized(TimeSync.loaderLock) {
      synchronized(TimeSync.valueLock) {
        if(TimeSync.isInitialized) {
          return
        }
      }
      val offsetMs = TimeSync.loadOffsetMs()
      synchronized(TimeSync.valueLock) {
        TimeSync.offsetMs = offsetMs
        TimeSync.isInitialized = true
      }
    }
  }

  /**
   * Sends COMMAND_PLAY_ALARM to the holder's controller with no extras and no result receiver. The
   * controller must be a MediaControllerCompat; any other type throws ClassCastException at the
   * cast.
   */
  override fun sendPlayAlarm(controllerHolder: ControllerHolder){
    if(TextUtils.isEmpty("COMMAND_PLAY_ALARM")) {
      throw IllegalArgumentException("command must neither be null nor empty")
    }
    (controllerHolder.controller as android.support.v4.media.session.MediaControllerCompat).sendCommand("COMMAND_PLAY_ALARM", null, null)
  }

  override fun onFailure(initializationFailureReason: InitializationFailureReason){
    // Logs the readable reason for the failed initialization. Nothing in this method retries it.
    AppLog.logger.error("AppSolmevel SDK Initialization Failed: " + initializationFailureReason.readableHumanReason)
  }

  override fun onSuccess(){
    AppLog.logger.info("AppSolmevel SDK Initialized Successfully")
  }

  override fun cancelLoad(){

  }

  override fun onDisconnected(){

  }

  override fun uidTxBytes(uid: Int): Long{
    val result = TrafficStats.getUidTxBytes(uid)
    return result
  }

  override fun c(): String{
    return "ig_refresh_token"
  }

  @Synchronized
  fun getAccessTokenManager(): com.facebook.AccessTokenManager{
    return com.facebook.AccessTokenManager.getInstance()
  }

  /**
   * The SDK's default classification (the codes of createErrorClassification), built once and reused.
   */
  @Synchronized
  fun getErrorClassification(): FacebookRequestErrorClassification{
    return FacebookRequestErrorClassification.defaultErrorClassification
  }

  override fun d(): String{
    return "refresh_access_token"
  }

  /**
   * Double-checked lazy creation. The unlocked read skips the lock once an instance exists, and
   * the second read inside the lock keeps two threads from both creating one. The preferences are
   * assigned before the instance, and the context is used only on first creation. Mode 0 is
   * Context.MODE_PRIVATE.
   */
  fun getBalloonInstance(context: Context): BalloonPrefs{
    var instance = BalloonPrefs.instance
    if(instance == null) {
      synchronized(BalloonPrefs::class.java) {
        instance = BalloonPrefs.instance
        if(instance == null) {
          val created = BalloonPrefs()
          instance = created
          val sharedPreferences = context.getSharedPreferences("com.skydoves.balloon", 0)
          BalloonPrefs.sharedPreferences = sharedPreferences
          BalloonPrefs.instance = created
        }
      }
    }
    // instance is non-null on every path here: it was either read as non-null or assigned inside
    // the lock.
    return instance!!
  }

  /**
   * An unknown package name throws NameNotFoundException; it is not caught here and reaches the
   * caller.
   */
  @Throws(PackageManager.NameNotFoundException::class)
  fun getPackageSignatures(
    packageManager: PackageManager,
    packageName: String
  ): Array<Signature>?{
    // 64 is PackageManager.GET_SIGNATURES, which asks for the signatures returned on the next
    // line.
    val flags = 64
    val packageInfo = packageManager.getPackageInfo(packageName, flags)
    return packageInfo.signatures
  }

  companion object {
    // Maps a permission flag to the granted (0) / denied (-1) code.
    @JvmStatic
    fun booleanToInt(b: Boolean?): Int? {
      // Null stays null, so callers can leave the key out entirely.
      return when (b) {
        true -> 0
        false -> -1
        null -> null
      }
    }

    @JvmStatic
    fun createErrorClassification(): FacebookRequestErrorClassification {
      val transientErrors = hashMapOf<Int, Set<Int>?>(
        2 to null,
        4 to null,
        9 to null,
        17 to null,
        341 to null
      )
      val loginRecoverableErrors = hashMapOf<Int, Set<Int>?>(
        102 to null,
        190 to null,
        412 to null
      )
      // The SDK's constructor is internal; its default classification holds these same codes.
      return FacebookRequestErrorClassification.defaultErrorClassification
    }

    /**
     * Deletes around a collapsed cursor only when an EmojiSpan lies in the range. The range is
     * widened to cover each such span whole, and true is returned. With no span in range nothing
     * is deleted and false is returned.
     */
    @JvmStatic
    fun deleteSurroundingText(
      inputConnection: InputConnection?,
      editable: Editable?,
      beforeLength: Int,
      afterLength: Int,
      inCodePoints: Boolean
    ): Boolean {
      // Null arguments, negative lengths, a missing selection or a non-collapsed selection all
      // return false without any edit.
      if (editable == null || inputConnection == null) return false
      if (beforeLength < 0 || afterLength < 0) return false
      var selectionStart = Selection.getSelectionStart(editable)
      val selectionEnd = Selection.getSelectionEnd(editable)
      if (selectionStart == -1 || selectionEnd == -1) return false
      if (selectionStart != selectionEnd) return false
      var endIndex: Int
      // In code-point mode the lengths count code points, so a surrogate pair counts as one and
      // the range never splits a pair. Any unpaired surrogate met by either walk makes the whole
      // call return false.
      if (inCodePoints) {
        // Walk back over whole code points, failing on a broken surrogate pair.
        var remaining = Math.max(beforeLength, 0)
        val length = editable.length
        var start = selectionStart
        // selectionStart is reset to -1 and set again only when the walk succeeds, so -1 after the
        // loop means failure.
        selectionStart = -1
        if (start >= 0 && length >= start && remaining >= 0) {
          var pendingLowSurrogate = false
          // Trace for text a, high, low with the cursor at 3 and beforeLength 1: index 2 is a low
          // surrogate, so pendingLowSurrogate becomes true. Index 1 is its high surrogate, so
          // remaining drops to 0. The next pass then sets selectionStart to 1, which covers the
          // whole pair.
          while (true) {
            if (remaining == 0) {
              selectionStart = start
              break
            }
            start--
            if (start < 0) {
              if (!pendingLowSurrogate) {
                selectionStart = 0
              }
              break
            }
            val surrogate = editable[start]
            if (pendingLowSurrogate) {
              if (!Character.isHighSurrogate(surrogate)) {
                break
              }
              remaining--
              pendingLowSurrogate = false
              continue
            }
            if (!Character.isSurrogate(surrogate)) {
              remaining--
              continue
            }
            // Meeting a high surrogate first while walking backwards means the cursor sat between
            // the halves of a pair or the pair is broken, so the walk fails.
            if (Character.isHighSurrogate(surrogate)) {
              break
            }
            pendingLowSurrogate = true
          }
        }
        // Walk forward over whole code points, failing on a broken surrogate pair.
        var remainingAfter = Math.max(afterLength, 0)
        val length2 = editable.length
        var end = selectionEnd
        endIndex = -1
        if (end >= 0 && length2 >= end && remainingAfter >= 0) {
          var pendingHighSurrogate = false
          while (true) {
            if (remainingAfter == 0) {
              endIndex = end
              break
            }
            if (end >= length2) {
              if (!pendingHighSurrogate) {
                endIndex = length2
              }
              break
            }
            val surrogate = editable[end]
            if (pendingHighSurrogate) {
              if (!Character.isLowSurrogate(surrogate)) {
                break
              }
              remainingAfter--
              end++
              pendingHighSurrogate = false
              continue
            }
            if (!Character.isSurrogate(surrogate)) {
              remainingAfter--
              end++
              continue
            }
            if (Character.isLowSurrogate(surrogate)) {
              break
            }
            end++
            pendingHighSurrogate = true
          }
        }
        if (selectionStart == -1 || endIndex == -1) {
          return false
        }
      } else {
        // Char mode only clamps. For example, cursor 10 with beforeLength 3 and afterLength 2 in
        // text of length 11 gives the range 7 to 11.
        selectionStart = Math.max((selectionStart - beforeLength), 0)
        endIndex = Math.min(selectionEnd + afterLength, editable.length)
      }
      // Each EmojiSpan overlapping the range widens it to the span's full bounds, so an emoji is
      // deleted whole. For example, range 7 to 11 with a span at 5 to 9 becomes 5 to 11.
      val spans = editable.getSpans(selectionStart, endIndex, EmojiSpan::class.java)
      if (spans != null && spans.isNotEmpty()) {
        for (span in spans) {
          val spanStart = editable.getSpanStart(span)
          val spanEnd = editable.getSpanEnd(span)
          selectionStart = Math.min(spanStart, selectionStart)
          endIndex = Math.max(spanEnd, endIndex)
        }
        // The bounds are clamped again before deleting, and the delete is wrapped in a batch edit
        // so the input method is updated once, after the deletion.
        val deleteStart = Math.max(selectionStart, 0)
        val deleteEnd = Math.min(endIndex, editable.length)
        inputConnection.beginBatchEdit()
        editable.delete(deleteStart, deleteEnd)
        inputConnection.endBatchEdit()
        return true
      }
      return false
    }

    /**
     * Decides whether a new connection differs from the last one. A difference in type, subtype or
     * roaming always counts, and a difference in nrState counts only when cellTower is true.
     */
    @JvmStatic
    fun hasChanged(
      previous: ConnectionInfo?,
      current: ConnectionInfo,
      cellTower: Boolean
    ): Boolean{
      Logger2.debug("ConnectionChecker", "hasChanged() called with: oldConnection = $previous, newConnection = $current")
      // With no previous connection, the new one always counts as a change.
      if(previous == null) {
        return true
      }
      val currentType = current.type
      if(previous.type != currentType) {
        return true
      }
      if(previous.subtype != current.subtype) {
        return true
      }
      if(previous.isRoaming != current.isRoaming) {
        return true
      }
      if(cellTower && previous.nrState != current.nrState) {
        return true
      }
      // Type 1 compares only the Wi-Fi BSSID, type 0 compares cell tower, cell details and cell
      // state, and any other type reports no change. For example, two type 1 connections alike
      // except for their BSSID give true.
      if(currentType != 0) {
        if(currentType != 1) {
          return false
        }
        return previous.wifiBssid != current.wifiBssid
      }
      return !(previous.cellTowerInfo == current.cellTowerInfo
        && previous.cellDetails == current.cellDetails
        && previous.cellState == current.cellState)
    }

    /**
     * Reads items into a map from code to subcodes. Returns null when items is missing or empty,
     * and skips non-object entries and entries whose code is missing or 0, since optInt reports
     * both as 0. A later entry with the same code replaces the earlier one.
     */
    @JvmStatic
    fun parseErrorSubcodes(
      errorReportObject: JSONObject
    ): HashMap<Int, Set<Int>?>?{
      val jSONArray = errorReportObject.optJSONArray("items")
      if(jSONArray == null || jSONArray.length() == 0) {
        return null
      }
      val map = HashMap<Int, Set<Int>?>()
      val length = jSONArray.length()
      for(i in 0 until length) {
        val optJSONObject = jSONArray.optJSONObject(i) ?: continue
        val code = optJSONObject.optInt("code")
        if(code == 0) {
          continue
        }
        val subcodesArray = optJSONObject.optJSONArray("subcodes")
        // The subcode set stays null when subcodes is missing or empty, so null means no subcodes
        // were listed.
        var subcodes: HashSet<Int>? = null
        if(subcodesArray != null && subcodesArray.length() > 0) {
          subcodes = HashSet()
          val subcodesLength = subcodesArray.length()
          for(j in 0 until subcodesLength) {
            // optInt gives 0 for a missing or non-numeric entry, and 0 is dropped. Subcodes [5, 0,
            // 5] give {5}, while [0] gives an empty set, not null.
            val subcode = subcodesArray.optInt(j)
            if(subcode != 0) {
              subcodes.add(subcode)
            }
          }
        }
        map.put(code, subcodes)
      }
      return map
    }
  }
}
