/*
 * Turns device measurement data into flat key-value maps and JSON text, with an integer instance
 * value choosing what convert and construct do. For a MeasurementRecord, convert walks its nested
 * groups and hands the cell, signal, traffic, SIM, capability and other groups to companion put
 * helpers that write into the same HashMap. Along the way it stores booleans as Integer 1 or 0 and
 * leaves absent values out. convertBack and the JSON branch of convert round-trip a
 * DeviceLocationEvent through a JSON string. Other members serve unrelated library interfaces:
 * codec setup, a Glide URL loader, a digest supplier, protocol-name encoding, header checks and
 * bundle marshalling.
 */
package telemetry

import com.bumptech.glide.load.model.ModelLoader
import loader.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl

import com.bumptech.glide.load.model.stream.UrlLoader

import http.ConsentChangeListener
import http.SearchResult
import http.SearchResultBuilder

import keyframes.FrameSource

import com.google.gson.internal.ObjectConstructor

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap

import settings.AppSettings
import settings.SessionSettings
import settings.SettingsParser

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.ConfigFailure

import androidx.preference.Preference.SummaryProvider

import mapping.BidirectionalMapper

import loading.LoadableParser

import listeners.ListenerProvider

import source.DataSource
import source.Releasable

import seeking.Seeker

import com.google.common.base.Supplier

import hashing.DigestHolder

import com.google.android.exoplayer2.util.Util
import media.Tracing

import bundling.BundleConverter


import onedt.OneDtInfo

import logging.Logger

import reporting.ErrorReporter

import errors.ErrorCode

import flags.FeatureFlags

import animation.AnimationFrame

import okio.Buffer

import kotlin.reflect.KClass

import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils

import androidx.preference.ListPreference
import androidx.preference.Preference

import app.diag.BundleUtils
import records.CdmaCellInfo
import records.DataTrafficInfo
import app.diag.DeviceLocationEvent
import records.DisplayInfo
import records.GsmCellInfo
import records.LightInfo
import app.diag.Listener
import records.LteCellInfo
import records.MeasurementRecord
import records.MemoryInfo
import records.NetworkCapabilitiesInfo
import records.PublicIpInfo
import records.SignalStrengthInfo
import records.SimDetails
import records.ThroughputServerResponse
import records.TriggerInfo
import app.diag.UdpConfigItemMapper
import records.WcdmaCellInfo

import com.google.android.gms.internal.play_billing.zzhe

import text.StringUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject
import com.tordato.countryradios.R

/**
 * One object implements many interfaces, and only convert and construct read instance, so mappers
 * built with different numbers differ just in those two methods. Many other overrides return fixed
 * values or do nothing. The object holds no state besides the read-only instance field, so one
 * instance can be handed to several of these interfaces at once.
 */
class TelemetryMapper : BidirectionalMapper, LoaderFactory, DataSource, FrameSource, ObjectConstructor<Any>, SettingsParser,
    CodecAdapterFactory, SummaryProvider<Preference>, LoadableParser, ListenerProvider, Supplier<Any>, Releasable, Seeker,
    Listener, UdpConfigItemMapper {
    @JvmField
    val instance: Int

    /**
     * No range check is done: any Int is accepted, and values outside the cases above fall into
     * the else branches of convert and construct.
     */
    constructor(instance: Int) {
        this.instance = instance
    }

    /**
     * Rebuilds a DeviceLocationEvent from JSON text of the shape toJson produces. Missing keys
     * take fallbacks: latitude, longitude and altitude 0.0, provider saved, the three time fields
     * -1, speed, bearing and accuracy 0.0f, satelliteCount 0 and isFromMockProvider false. The two
     * MSL values and altitudeAccuracyMeters go through BundleUtils helpers with no numeric
     * fallback. Example: the text {"latitude":1.5} yields latitude 1.5, longitude 0.0, provider
     * saved and utcTime -1. Text that is not valid JSON makes the JSONObject constructor throw
     * JSONException.
     */
    override fun convertBack(o: Any?): Any? {
        val jsonObject: JSONObject
        // The cast accepts only a non-null String; null or any other type throws here, before any
        // parsing is attempted.
        val input: String = o as String
        // When StringUtils.isBlank reports the text blank, it is replaced by an empty object
        // rather than parsed. Empty or whitespace-only input therefore yields an event built from
        // the fallbacks below instead of a parse exception.
        jsonObject = if (StringUtils.isBlank(input)) JSONObject() else JSONObject(input)
        return DeviceLocationEvent(
            jsonObject.optDouble("latitude", 0.0),
            jsonObject.optDouble("longitude", 0.0),
            jsonObject.optString("provider", "saved"),
            jsonObject.optLong("elapsedRealTimeMillis", -1L),
            jsonObject.optLong("receiveTime", -1L),
            jsonObject.optLong("utcTime", -1L),
            jsonObject.optDouble("altitude", 0.0),
            BundleUtils.optFloatOrNull("speed", jsonObject) ?: 0.0f,
            BundleUtils.optFloatOrNull("bearing", jsonObject) ?: 0.0f,
            BundleUtils.optFloatOrNull("accuracy", jsonObject) ?: 0.0f,
            jsonObject.optInt("satelliteCount", 0),
            jsonObject.optBoolean("isFromMockProvider", false),
            BundleUtils.optDoubleOrNull("mslAltitudeMeters", jsonObject),
            BundleUtils.optFloatOrNull("mslAltitudeAccuracyMeters", jsonObject),
            BundleUtils.optFloatOrNull("altitudeAccuracyMeters", jsonObject)
        )
    }



    /**
     * Returns defaultSettings(provider) without reading jsonObject. Each call therefore yields
     * fresh defaults whose first AppSettings value is one hour after the time of the call.
     */
    override fun parseSettings(provider: TelemetryMapper, jsonObject: JSONObject): AppSettings {
        return defaultSettings(provider)
    }

    /**
     * Only the first line of the stream is read, and anything after it is ignored. On an empty
     * stream readLine returns null, and that null is what reaches Util.parseXsDateTime.
     */
    override fun parse(uri: Uri, inputStream: InputStream): Any? {
        // No charset is passed, so InputStreamReader decodes with the platform default. The reader
        // is not closed here, which leaves closing the stream to the caller.
        return Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
    }

    /**
     * Dispatches on instance before looking at the argument, so the argument must match the
     * branch. That means a ThroughputServerResponse for 28, a DeviceLocationEvent for 27, a
     * TriggerInfo for 26 and a MeasurementRecord otherwise. A mismatch throws ClassCastException
     * at the cast inside the chosen branch.
     */
    override fun convert(o: Any?): Any? {
        when (this.instance) {
            28 -> {
                return mapThroughput(o)
            }
            27 -> {
                return toJson(o)
            }
            26 -> {
                return mapTrigger(o)
            }
            else -> {
                // Flattens one record into a HashMap keyed by upper-case column names. A null
                // group skips all of its keys, and a null field inside a present group skips just
                // that key. Nullable Booleans are stored as Integer 1 or 0. Example:
                // deviceSettings with dataEnabled true, tethering false and airplaneModeOn null
                // gives DATA_ENABLED 1 and IS_TETHERING 0, with no IS_AIRPLANE_MODE_ON key at all.
                val record = o as MeasurementRecord
                val hashMap = HashMap<String, Any?>()
                // These header fields are put without null checks, so their keys appear in every
                // map this branch returns, whatever values they hold. ANDROID_VRS below is the
                // exception, added only when present.
                hashMap["_id"] = record.id
                hashMap["TIME"] = record.time
                hashMap["NAME"] = record.name
                hashMap["ANDROID_SDK"] = record.androidSdk
                val androidVersion = record.androidVersion
                if (androidVersion != null) {
                    hashMap["ANDROID_VRS"] = androidVersion
                }
                val appVersionCode = record.appVersionCode
                // The same app version code is stored under both APP_VRS_CODE and CLIENT_VRS_CODE,
                // so those two keys carry identical values.
                hashMap["APP_VRS_CODE"] = appVersionCode
                hashMap["CLIENT_VRS_CODE"] = appVersionCode
                hashMap["APP_VRS_CODE"] = appVersionCode
                hashMap["DC_VRS_CODE"] = record.dcVersionCode
                hashMap["DB_VRS_CODE"] = record.dbVersionCode
                hashMap["REPORT_CONFIG_REVISION"] = record.reportConfigRevision
                hashMap["REPORT_CONFIG_ID"] = record.reportConfigId
                hashMap["CONFIG_HASH"] = record.configHash
                hashMap["COHORT_ID"] = record.cohortId
                hashMap["NETWORK_CONNECTION_TYPE"] = record.networkConnectionType
                val cellsInfo = record.cellsInfo
                if (cellsInfo != null) {
                    hashMap["CELLS_INFO"] = cellsInfo
                }
                // The settings here are nullable Booleans turned into 1 or 0, except
                // preferredNetworkMode, which is stored unchanged. A null deviceSettings group
                // leaves all five keys out.
                val deviceSettings = record.deviceSettings
                if (deviceSettings != null) {
                    val dataEnabled = deviceSettings.dataEnabled
                    if (dataEnabled != null) {
                        // Integer.valueOf stores the flag as a number rather than a Boolean. The
                        // same 1 or 0 form recurs for the other converted flags below, so
                        // consumers of the map see numeric columns for them.
                        hashMap["DATA_ENABLED"] = Integer.valueOf(if (dataEnabled) 1 else 0)
                    }
                    val preferredNetworkMode = deviceSettings.preferredNetworkMode
                    if (preferredNetworkMode != null) {
                        hashMap["PREFERRED_NETWORK_MODE"] = preferredNetworkMode
                    }
                    val adaptiveConnectivity = deviceSettings.adaptiveConnectivityEnabled
                    if (adaptiveConnectivity != null) {
                        hashMap["ADAPTIVE_CONNECTIVITY_ENABLED"] = Integer.valueOf(if (adaptiveConnectivity) 1 else 0)
                    }
                    val airplaneModeOn = deviceSettings.airplaneModeOn
                    if (airplaneModeOn != null) {
                        hashMap["IS_AIRPLANE_MODE_ON"] = Integer.valueOf(if (airplaneModeOn) 1 else 0)
                    }
                    val tethering = deviceSettings.tethering
                    if (tethering != null) {
                        hashMap["IS_TETHERING"] = Integer.valueOf(if (tethering) 1 else 0)
                    }
                }
                val serviceState = record.serviceState
                if (serviceState != null) {
                    // isManual and roaming are read without a null check, so SS_IS_MANUAL and
                    // SS_ROAMING appear whenever serviceState is present. The other service-state
                    // keys depend on their own values being non-null.
                    hashMap["SS_IS_MANUAL"] = Integer.valueOf(if (serviceState.isManual) 1 else 0)
                    val operatorAlphaLong = serviceState.operatorAlphaLong
                    if (operatorAlphaLong != null) {
                        hashMap["SS_OPERATOR_ALPHA_LNG"] = operatorAlphaLong
                    }
                    val operatorNumeric = serviceState.operatorNumeric
                    if (operatorNumeric != null) {
                        hashMap["SS_OPERATOR_NUM"] = operatorNumeric
                    }
                    hashMap["SS_ROAMING"] = Integer.valueOf(if (serviceState.roaming) 1 else 0)
                    val state = serviceState.state
                    if (state != null) {
                        hashMap["SS_STATE"] = state
                    }
                    val carrierAggregation = serviceState.usingCarrierAggregation
                    if (carrierAggregation != null) {
                        hashMap["SS_IS_USING_CARRIER_AGGREGATION"] = Integer.valueOf(if (carrierAggregation) 1 else 0)
                    }
                    val stringValue = serviceState.stringValue
                    if (stringValue != null) {
                        hashMap["SS_STRING_VALUE"] = stringValue
                    }
                    val cellBandwidths = serviceState.cellBandwidths
                    if (cellBandwidths != null) {
                        hashMap["SS_CELL_BANDWIDTHS"] = cellBandwidths
                    }
                    val updateTime = serviceState.updateTime
                    if (updateTime != null) {
                        hashMap["SS_UPDATE_TIME"] = updateTime
                    }
                    // The registration info object is stored as a single value under one key
                    // rather than expanded into columns.
                    val registrationInfo = serviceState.networkRegistrationInfo
                    if (registrationInfo != null) {
                        hashMap["NETWORK_REGISTRATION_INFO"] = registrationInfo
                    }
                }
                // Permission values are stored as they come, without the 1 or 0 conversion used
                // for the Boolean groups, so their map types follow the record's field types.
                val permissions = record.permissions
                if (permissions != null) {
                    val readPhoneState = permissions.readPhoneState
                    if (readPhoneState != null) {
                        hashMap["PM_READ_PHONE_STATE"] = readPhoneState
                    }
                    val readBasicPhoneState = permissions.readBasicPhoneState
                    if (readBasicPhoneState != null) {
                        hashMap["PM_READ_BASIC_PHONE_STATE"] = readBasicPhoneState
                    }
                    val fineLocation = permissions.accessFineLocation
                    if (fineLocation != null) {
                        hashMap["PM_ACCESS_FINE_LOCATION"] = fineLocation
                    }
                    val coarseLocation = permissions.accessCoarseLocation
                    if (coarseLocation != null) {
                        hashMap["PM_ACCESS_COARSE_LOCATION"] = coarseLocation
                    }
                    val backgroundLocation = permissions.accessBackgroundLocation
                    if (backgroundLocation != null) {
                        hashMap["PM_ACCESS_BACKGROUND_LOCATION"] = backgroundLocation
                    }
                }
                // Location keys require both coordinates. If latitude or longitude is null, none
                // of the keys in this block are written, even when accuracy, speed or provider are
                // present. Example: latitude 10.0 with longitude null leaves the map without
                // LATITUDE, ALTITUDE or LOC_ACCURACY.
                val location = record.location
                if (location != null) {
                    val latitude = location.latitude
                    if (latitude != null) {
                        val longitude = location.longitude
                        if (longitude != null) {
                            // ALTITUDE is put before the coordinates, but HashMap keeps no order,
                            // so the sequence of puts inside this block does not change the
                            // result.
                            val altitude = location.altitude
                            if (altitude != null) {
                                hashMap["ALTITUDE"] = altitude
                            }
                            hashMap["LATITUDE"] = latitude
                            hashMap["LONGITUDE"] = longitude
                            val accuracy = location.accuracy
                            if (accuracy != null) {
                                hashMap["LOC_ACCURACY"] = accuracy
                            }
                            val age = location.age
                            if (age != null) {
                                hashMap["LOC_AGE"] = age
                            }
                            val mockingEnabled = location.mockingEnabled
                            if (mockingEnabled != null) {
                                // Mocking state is converted to 1 or 0, while the other location
                                // values such as speed, time and provider are stored unchanged.
                                hashMap["LOC_MOCKING_ENABLED"] = Integer.valueOf(if (mockingEnabled) 1 else 0)
                            }
                            val speed = location.speed
                            if (speed != null) {
                                hashMap["LOC_SPEED"] = speed
                            }
                            val time = location.time
                            if (time != null) {
                                hashMap["LOC_TIME"] = time
                            }
                            val provider = location.provider
                            if (provider != null) {
                                hashMap["LOC_PROVIDER"] = provider
                            }
                            val mslAltitude = location.mslAltitudeMeters
                            if (mslAltitude != null) {
                                hashMap["LOC_MSL_ALTITUDE_METERS"] = mslAltitude
                            }
                            val mslAltitudeAccuracy = location.mslAltitudeAccuracyMeters
                            if (mslAltitudeAccuracy != null) {
                                hashMap["LOC_MSL_ALTITUDE_ACCURACY_METERS"] = mslAltitudeAccuracy
                            }
                            val altitudeAccuracy = location.altitudeAccuracyMeters
                            if (altitudeAccuracy != null) {
                                hashMap["ALTITUDE_ACCURACY_METERS"] = altitudeAccuracy
                            }
                        }
                    }
                }
                // LOC_ENABLED comes from a separate settings group, so it can appear even when the
                // coordinates above were absent.
                val locationSettings = record.locationSettings
                if (locationSettings != null) {
                    val locationEnabled = locationSettings.enabled
                    if (locationEnabled != null) {
                        hashMap["LOC_ENABLED"] = Integer.valueOf(if (locationEnabled) 1 else 0)
                    }
                }
                // Subscription values stay raw except the SIM role flags and isEmbedded, which
                // become 1 or 0. dataRoaming is stored unchanged rather than converted.
                val subscription = record.subscription
                if (subscription != null) {
                    val activeCount = subscription.activeCount
                    if (activeCount != null) {
                        hashMap["SB_ACTIVE_COUNT"] = activeCount
                    }
                    val carrierName = subscription.carrierName
                    if (carrierName != null) {
                        hashMap["SB_CARRIER_NAME"] = carrierName
                    }
                    val dataRoaming = subscription.dataRoaming
                    if (dataRoaming != null) {
                        hashMap["SB_DATA_ROAMING"] = dataRoaming
                    }
                    val displayName = subscription.displayName
                    if (displayName != null) {
                        hashMap["SB_DISPLAY_NAME"] = displayName
                    }
                    val subscriptionId = subscription.subscriptionId
                    if (subscriptionId != null) {
                        hashMap["SB_ID"] = subscriptionId
                    }
                    val isDataSim = subscription.isDataSim
                    if (isDataSim != null) {
                        hashMap["SB_IS_DATA_SIM"] = Integer.valueOf(if (isDataSim) 1 else 0)
                    }
                    val isDefaultSim = subscription.isDefaultSim
                    if (isDefaultSim != null) {
                        hashMap["SB_IS_DEFAULT_SIM"] = Integer.valueOf(if (isDefaultSim) 1 else 0)
                    }
                    val isSmsSim = subscription.isSmsSim
                    if (isSmsSim != null) {
                        hashMap["SB_IS_SMS_SIM"] = Integer.valueOf(if (isSmsSim) 1 else 0)
                    }
                    val isVoiceSim = subscription.isVoiceSim
                    if (isVoiceSim != null) {
                        hashMap["SB_IS_VOICE_SIM"] = Integer.valueOf(if (isVoiceSim) 1 else 0)
                    }
                    val mccMncList = subscription.mccMncList
                    if (mccMncList != null) {
                        hashMap["SB_MCCMNC_LIST"] = mccMncList
                    }
                    // The subscription network id goes to SB_NETWORK_ID, apart from the telephony
                    // network id written to NETWORK_ID below, so the two sources do not overwrite
                    // each other.
                    val networkId = subscription.networkId
                    if (networkId != null) {
                        hashMap["SB_NETWORK_ID"] = networkId
                    }
                    val slotIndex = subscription.slotIndex
                    if (slotIndex != null) {
                        hashMap["SB_SLOT_INDEX"] = slotIndex
                    }
                    val cardId = subscription.cardId
                    if (cardId != null) {
                        hashMap["SB_CARD_ID"] = cardId
                    }
                    val isEmbedded = subscription.isEmbedded
                    if (isEmbedded != null) {
                        hashMap["SB_IS_EMBEDDED"] = Integer.valueOf(if (isEmbedded) 1 else 0)
                    }
                    val activeDataId = subscription.activeDataId
                    if (activeDataId != null) {
                        hashMap["SB_ACTIVE_DATA_ID"] = activeDataId
                    }
                }
                // Telephony mixes raw values, such as call and data states, network type integers,
                // disabled reasons and DNS servers, with flags converted to 1 or 0.
                val telephony = record.telephony
                if (telephony != null) {
                    val callState = telephony.callState
                    if (callState != null) {
                        hashMap["CALL_STATE"] = callState
                    }
                    val dataActivity = telephony.dataActivity
                    if (dataActivity != null) {
                        hashMap["DATA_ACTIVITY"] = dataActivity
                    }
                    val dataState = telephony.dataState
                    if (dataState != null) {
                        hashMap["DATA_STATE"] = dataState
                    }
                    val networkRoaming = telephony.networkRoaming
                    if (networkRoaming != null) {
                        hashMap["IS_NETWORK_ROAMING"] = Integer.valueOf(if (networkRoaming) 1 else 0)
                    }
                    val slicingSupported = telephony.slicingSupported
                    if (slicingSupported != null) {
                        hashMap["CAPABILITY_SLICING_SUPPORTED"] = Integer.valueOf(if (slicingSupported) 1 else 0)
                    }
                    val networkId = telephony.networkId
                    if (networkId != null) {
                        hashMap["NETWORK_ID"] = networkId
                    }
                    val networkIdSim = telephony.networkIdSim
                    if (networkIdSim != null) {
                        hashMap["NETWORK_ID_SIM"] = networkIdSim
                    }
                    val networkName = telephony.networkName
                    if (networkName != null) {
                        hashMap["NETWORK_NAME"] = networkName
                    }
                    val networkNameSim = telephony.networkNameSim
                    if (networkNameSim != null) {
                        hashMap["NETWORK_NAME_SIM"] = networkNameSim
                    }
                    // networkType is stored as NETWORK_TYPE_INT. The display group later writes
                    // DISPLAY_NETWORK_TYPE_INT, and the voice type gets its own key, so all three
                    // values survive side by side.
                    val networkType = telephony.networkType
                    if (networkType != null) {
                        hashMap["NETWORK_TYPE_INT"] = networkType
                    }
                    val voiceNetworkType = telephony.voiceNetworkType
                    if (voiceNetworkType != null) {
                        hashMap["VOICE_NETWORK_TYPE_INT"] = voiceNetworkType
                    }
                    val activeModemCount = telephony.activeModemCount
                    if (activeModemCount != null) {
                        hashMap["ACTIVE_MODEM_COUNT"] = activeModemCount
                    }
                    val supportedModemCount = telephony.supportedModemCount
                    if (supportedModemCount != null) {
                        hashMap["SUPPORTED_MODEM_COUNT"] = supportedModemCount
                    }
                    val dataCapable = telephony.dataCapable
                    if (dataCapable != null) {
                        hashMap["IS_DATA_CAPABLE"] = Integer.valueOf(if (dataCapable) 1 else 0)
                    }
                    val connectionAllowed = telephony.dataConnectionAllowed
                    if (connectionAllowed != null) {
                        hashMap["IS_DATA_CONNECTION_ALLOWED"] = Integer.valueOf(if (connectionAllowed) 1 else 0)
                    }
                    val dataDisabledReasons = telephony.dataDisabledReasons
                    if (dataDisabledReasons != null) {
                        hashMap["DATA_DISABLED_REASONS"] = dataDisabledReasons
                    }
                    val equivalentHomePlmns = telephony.equivalentHomePlmns
                    if (equivalentHomePlmns != null) {
                        hashMap["EQUIVALENT_HOME_PLMNS"] = equivalentHomePlmns
                    }
                    val activeNetworkMetered = telephony.activeNetworkMetered
                    if (activeNetworkMetered != null) {
                        hashMap["IS_ACTIVE_NETWORK_METERED"] = Integer.valueOf(if (activeNetworkMetered) 1 else 0)
                    }
                    val restrictBackgroundStatus = telephony.restrictBackgroundStatus
                    if (restrictBackgroundStatus != null) {
                        hashMap["RESTRICT_BACKGROUND_STATUS"] = restrictBackgroundStatus
                    }
                    val dnsServers = telephony.dnsServers
                    if (dnsServers != null) {
                        hashMap["DNS_SERVERS"] = dnsServers
                    }
                    val premiumCapabilities = telephony.premiumCapabilities
                    if (premiumCapabilities != null) {
                        hashMap["PREMIUM_CAPABILITIES_AVAILABLE_FOR_PURCHASE"] = premiumCapabilities
                    }
                    val mobileDataEnabled = telephony.mobileDataEnabledByUser
                    if (mobileDataEnabled != null) {
                        hashMap["IS_MOBILE_DATE_ENABLED_BY_USER"] = Integer.valueOf(if (mobileDataEnabled) 1 else 0)
                    }
                }
                // App state flags become 1 or 0, while the standby bucket is stored as its raw
                // value. A null appState group adds none of these keys.
                val appState = record.appState
                if (appState != null) {
                    val appInactive = appState.appInactive
                    if (appInactive != null) {
                        hashMap["IS_APP_INACTIVE"] = Integer.valueOf(if (appInactive) 1 else 0)
                    }
                    val foregroundProcess = appState.foregroundProcess
                    if (foregroundProcess != null) {
                        hashMap["FOREGROUND_APP_PROCESS"] = Integer.valueOf(if (foregroundProcess) 1 else 0)
                    }
                    val deviceIdle = appState.deviceIdle
                    if (deviceIdle != null) {
                        hashMap["IS_DEVICE_IDLE"] = Integer.valueOf(if (deviceIdle) 1 else 0)
                    }
                    val powerSaveMode = appState.powerSaveMode
                    if (powerSaveMode != null) {
                        hashMap["IS_POWER_SAVE_MODE"] = Integer.valueOf(if (powerSaveMode) 1 else 0)
                    }
                    val standbyBucket = appState.standbyBucket
                    if (standbyBucket != null) {
                        hashMap["APP_STANDBY_BUCKET"] = standbyBucket
                    }
                    val ignoringOptimizations = appState.ignoringBatteryOptimizations
                    if (ignoringOptimizations != null) {
                        hashMap["IS_IGNORING_BATTERY_OPTIMIZATIONS"] = Integer.valueOf(
                            if (ignoringOptimizations) 1 else 0
                        )
                    }
                }
                // experimental is stored as one value under a single key, not expanded into
                // separate columns.
                val experimental = record.experimental
                if (experimental != null) {
                    hashMap["EXPERIMENTAL"] = experimental
                }
                // Wi-Fi fields go under WF_ keys, with three exceptions: WIFI_ON, LAST_WF_BSSID
                // and LAST_WF_BSSID_TIMESTAMP. freq and fq are distinct fields stored under
                // WF_FREQ and WF_FQ, so neither replaces the other.
                val wifi = record.wifi
                if (wifi != null) {
                    val bssid = wifi.bssid
                    if (bssid != null) {
                        hashMap["WF_BSSID"] = bssid
                    }
                    val freq = wifi.freq
                    if (freq != null) {
                        hashMap["WF_FREQ"] = freq
                    }
                    val ssid = wifi.ssid
                    if (ssid != null) {
                        hashMap["WF_SSID"] = ssid
                    }
                    val hiddenSsid = wifi.hiddenSsid
                    if (hiddenSsid != null) {
                        hashMap["WF_HIDDEN_SSID"] = Integer.valueOf(if (hiddenSsid) 1 else 0)
                    }
                    val linkSpeed = wifi.linkSpeed
                    if (linkSpeed != null) {
                        hashMap["WF_LINK_SPD"] = linkSpeed
                    }
                    val rssi = wifi.rssi
                    if (rssi != null) {
                        hashMap["WF_RSSI"] = rssi
                    }
                    // This address is the Wi-Fi one, stored as WF_IP. The DHCP block below writes
                    // its own DHCP_IP key.
                    val ip = wifi.ip
                    if (ip != null) {
                        hashMap["WF_IP"] = ip
                    }
                    val supplicantState = wifi.supplicantState
                    if (supplicantState != null) {
                        hashMap["WF_SUPPLICANT_STATE"] = supplicantState
                    }
                    val capabilities = wifi.capabilities
                    if (capabilities != null) {
                        hashMap["WF_CAPABILITIES"] = capabilities
                    }
                    val centerFq0 = wifi.centerFq0
                    if (centerFq0 != null) {
                        hashMap["WF_CENTER_FQ_0"] = centerFq0
                    }
                    val centerFq1 = wifi.centerFq1
                    if (centerFq1 != null) {
                        hashMap["WF_CENTER_FQ_1"] = centerFq1
                    }
                    val channelWidth = wifi.channelWidth
                    if (channelWidth != null) {
                        hashMap["WF_CHANNEL_WD"] = channelWidth
                    }
                    val fq = wifi.fq
                    if (fq != null) {
                        hashMap["WF_FQ"] = fq
                    }
                    // Only the boolean Wi-Fi attributes pass through the 1 or 0 conversion, namely
                    // hidden SSID, 802.11mc, passpoint and Wi-Fi on; the rest are stored as read.
                    val is80211mc = wifi.is80211mc
                    if (is80211mc != null) {
                        hashMap["WF_80211MC"] = Integer.valueOf(if (is80211mc) 1 else 0)
                    }
                    val passpoint = wifi.passpoint
                    if (passpoint != null) {
                        hashMap["WF_PASSPOINT"] = Integer.valueOf(if (passpoint) 1 else 0)
                    }
                    val level = wifi.level
                    if (level != null) {
                        hashMap["WF_LEVEL"] = level
                    }
                    val operatorName = wifi.operatorName
                    if (operatorName != null) {
                        hashMap["WF_OPERATOR_NAME"] = operatorName
                    }
                    val venueName = wifi.venueName
                    if (venueName != null) {
                        hashMap["WF_VENUE_NAME"] = venueName
                    }
                    val scanAge = wifi.scanAge
                    if (scanAge != null) {
                        hashMap["WF_SCAN_AGE"] = scanAge
                    }
                    val wifiOn = wifi.wifiOn
                    if (wifiOn != null) {
                        hashMap["WIFI_ON"] = Integer.valueOf(if (wifiOn) 1 else 0)
                    }
                    val standard = wifi.standard
                    if (standard != null) {
                        hashMap["WF_STANDARD"] = standard
                    }
                    val subscriptionId = wifi.subscriptionId
                    if (subscriptionId != null) {
                        hashMap["WF_SUBSCRIPTION_ID"] = subscriptionId
                    }
                    val txLinkSpeed = wifi.txLinkSpeedMbps
                    if (txLinkSpeed != null) {
                        hashMap["WF_TX_LINK_SPEED_MBPS"] = txLinkSpeed
                    }
                    val rxLinkSpeed = wifi.rxLinkSpeedMbps
                    if (rxLinkSpeed != null) {
                        hashMap["WF_RX_LINK_SPEED_MBPS"] = rxLinkSpeed
                    }
                    val provisionerCarrierName = wifi.provisionerCarrierName
                    if (provisionerCarrierName != null) {
                        hashMap["WF_PROVISIONER_CARRIER_NAME"] = provisionerCarrierName
                    }
                    val securityType = wifi.currentSecurityType
                    if (securityType != null) {
                        hashMap["WF_CURRENT_SECURITY_TYPE"] = securityType
                    }
                    val infoString = wifi.infoString
                    if (infoString != null) {
                        hashMap["WF_INFO_STRING"] = infoString
                    }
                    val obtainingIpDuration = wifi.obtainingIpAddressDuration
                    if (obtainingIpDuration != null) {
                        hashMap["WF_OBTAINING_IP_ADDRESS_DURATION"] = obtainingIpDuration
                    }
                    val authenticationDuration = wifi.authenticationDuration
                    if (authenticationDuration != null) {
                        hashMap["WF_AUTHENTICATION_DURATION"] = authenticationDuration
                    }
                    val lastBssid = wifi.lastBssid
                    if (lastBssid != null) {
                        hashMap["LAST_WF_BSSID"] = lastBssid
                    }
                    val lastBssidTimestamp = wifi.lastBssidTimestamp
                    if (lastBssidTimestamp != null) {
                        hashMap["LAST_WF_BSSID_TIMESTAMP"] = lastBssidTimestamp
                    }
                }
                // DHCP values are stored unchanged under DHCP_ keys, and a null dhcp group adds
                // none of them.
                val dhcp = record.dhcp
                if (dhcp != null) {
                    val dns1 = dhcp.dns1
                    if (dns1 != null) {
                        hashMap["DHCP_DNS1"] = dns1
                    }
                    val dns2 = dhcp.dns2
                    if (dns2 != null) {
                        hashMap["DHCP_DNS2"] = dns2
                    }
                    val gateway = dhcp.gateway
                    if (gateway != null) {
                        hashMap["DHCP_GATEWAY"] = gateway
                    }
                    val ip = dhcp.ip
                    if (ip != null) {
                        hashMap["DHCP_IP"] = ip
                    }
                    val leaseDuration = dhcp.leaseDuration
                    if (leaseDuration != null) {
                        hashMap["DHCP_LEASE_DUR"] = leaseDuration
                    }
                    val netmask = dhcp.netmask
                    if (netmask != null) {
                        hashMap["DHCP_NETMASK"] = netmask
                    }
                    val serverAddress = dhcp.serverAddress
                    if (serverAddress != null) {
                        hashMap["DHCP_SERVER_ADDR"] = serverAddress
                    }
                }
                // No null check is needed around this or the other put helper calls. Each helper
                // reads its argument through the ?. operator and writes nothing when the argument
                // is null.
                putNetworkCapabilities(record.networkCapabilities, hashMap)
                // Battery readings are stored raw except present, which becomes 1 or 0. cycleCount
                // is stored under BT_CHARGING_CYCLE_COUNT.
                val battery = record.battery
                if (battery != null) {
                    val level = battery.level
                    if (level != null) {
                        hashMap["BT_LEVEL"] = level
                    }
                    val scale = battery.scale
                    if (scale != null) {
                        hashMap["BT_SCALE"] = scale
                    }
                    val health = battery.health
                    if (health != null) {
                        hashMap["BT_HEALTH"] = health
                    }
                    val plugged = battery.plugged
                    if (plugged != null) {
                        hashMap["BT_PLUGGED"] = plugged
                    }
                    val status = battery.status
                    if (status != null) {
                        hashMap["BT_STATUS"] = status
                    }
                    val technology = battery.technology
                    if (technology != null) {
                        hashMap["BT_TECH"] = technology
                    }
                    val temperature = battery.temperature
                    if (temperature != null) {
                        hashMap["BT_TEMP"] = temperature
                    }
                    val voltage = battery.voltage
                    if (voltage != null) {
                        hashMap["BT_VOLT"] = voltage
                    }
                    val present = battery.present
                    if (present != null) {
                        hashMap["BT_PRESENT"] = Integer.valueOf(if (present) 1 else 0)
                    }
                    val currentAverage = battery.currentAverage
                    if (currentAverage != null) {
                        hashMap["BT_CURRENT_AVERAGE"] = currentAverage
                    }
                    val currentNow = battery.currentNow
                    if (currentNow != null) {
                        hashMap["BT_CURRENT_NOW"] = currentNow
                    }
                    val chargeCounter = battery.chargeCounter
                    if (chargeCounter != null) {
                        hashMap["BT_CHARGE_COUNTER"] = chargeCounter
                    }
                    val energyCounter = battery.energyCounter
                    if (energyCounter != null) {
                        hashMap["BT_ENERGY_COUNTER"] = energyCounter
                    }
                    val cycleCount = battery.cycleCount
                    if (cycleCount != null) {
                        hashMap["BT_CHARGING_CYCLE_COUNT"] = cycleCount
                    }
                }
                // The four radio helpers use distinct prefixes: GSM_, LTE_, CDMA_ and WCDMA_ for
                // identity, and CS_ plus the radio name for signal values. A record carrying
                // several cell groups therefore keeps all of them side by side in one map.
                putGsmInfo(record.gsmCell, hashMap)
                putLteInfo(record.lteCell, hashMap)
                putCdmaInfo(record.cdmaCell, hashMap)
                putWcdmaInfo(record.wcdmaCell, hashMap)
                putSimInfo(record.sim, hashMap)
                // Screen on and locked states are converted separately, so either key can appear
                // without the other.
                val screen = record.screen
                if (screen != null) {
                    val screenOn = screen.screenOn
                    if (screenOn != null) {
                        hashMap["SCREEN_ON"] = Integer.valueOf(if (screenOn) 1 else 0)
                    }
                    val locked = screen.locked
                    if (locked != null) {
                        hashMap["SCREEN_LOCKED"] = Integer.valueOf(if (locked) 1 else 0)
                    }
                }
                // The eSIM enabled flag becomes 1 or 0, while the OS version and default card id
                // are stored unchanged.
                val esim = record.esim
                if (esim != null) {
                    val esimEnabled = esim.enabled
                    if (esimEnabled != null) {
                        hashMap["IS_ESIM_ENABLED"] = Integer.valueOf(if (esimEnabled) 1 else 0)
                    }
                    val osVersion = esim.osVersion
                    if (osVersion != null) {
                        hashMap["ESIM_OS_VERSION"] = osVersion
                    }
                    val cardId = esim.cardIdForDefaultEuicc
                    if (cardId != null) {
                        hashMap["ESIM_CARD_ID_FOR_DEFAULT_EUICC"] = cardId
                    }
                }
                // putSignalStrength writes CDMA_DBM and EVDO_DBM without the CS_ prefix, so they
                // do not collide with CS_CDMA_DBM and CS_EVDO_DBM from putCdmaInfo.
                putSignalStrength(record.signalStrength, hashMap)
                putDisplayInfo(record.displayInfo, hashMap)
                putPublicIp(record.publicIp, hashMap)
                putDataTraffic(record.dataTraffic, hashMap)
                // The physical channel config is kept as its string form plus a timestamp; both
                // are optional.
                val physicalChannel = record.physicalChannel
                if (physicalChannel != null) {
                    val configString = physicalChannel.configString
                    if (configString != null) {
                        hashMap["PHYSICAL_CHANNEL_CONFIG_STRING"] = configString
                    }
                    val timestamp = physicalChannel.timestamp
                    if (timestamp != null) {
                        hashMap["PHYSICAL_CHANNEL_CONFIG_TIMESTAMP"] = timestamp
                    }
                }
                val elapsedRealTime = record.elapsedRealTime
                if (elapsedRealTime != null) {
                    hashMap["ELAPSED_REAL_TIME"] = elapsedRealTime
                }
                // AUDIO_MODE is written without a check, like the header fields at the top, so the
                // key is present in every map from this branch.
                hashMap["AUDIO_MODE"] = record.audioMode
                // Connection id and start time are written independently when the connection group
                // is present.
                val connection = record.connection
                if (connection != null) {
                    val connectionId = connection.id
                    if (connectionId != null) {
                        hashMap["CONNECTION_ID"] = connectionId
                    }
                    val startTime = connection.startTime
                    if (startTime != null) {
                        hashMap["CONNECTION_START_TIME"] = startTime
                    }
                }
                putMemoryInfo(record.memory, hashMap)
                putLightInfo(record.light, hashMap)
                // The connection flag is read from the record itself, not from the connection
                // group above, and is converted to 1 or 0.
                val isConnected = record.isConnected
                if (isConnected != null) {
                    hashMap["IS_CONNECTED"] = Integer.valueOf(if (isConnected) 1 else 0)
                }
                // The map is created fresh on each call and handed to the caller, with no
                // reference kept in this object.
                return hashMap
            }
        }
    }

    /**
     * Each call wraps a new MessageDigest, since a MessageDigest carries running hash state and is
     * not meant to be shared between concurrent users. SHA-256 is required of Java platforms, so
     * the catch is not expected to run. If it does, the checked exception is rethrown unchecked.
     */
    override fun get(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
    /**
     * Gson object constructor: 19 gives an empty ArrayList and any other instance an empty
     * LinkedHashMap, which keeps keys in the order they are later inserted. A new empty container
     * is returned on each call.
     */
    override fun construct(): Any {
        return when (this.instance) {
            19 -> ArrayList<Any>()
            else -> LinkedHashMap<Any,Any>()
        }
    }


    /**
     * Keeps only the trigger type. A TriggerInfo with a null type yields an empty map rather than
     * a map holding a null entry.
     */
    private fun mapTrigger(o: Any?): Any {
        val trigger = o as TriggerInfo
        val hashMap = HashMap<String, Any?>()
        val triggerType = trigger.triggerType
        if (triggerType != null) {
            hashMap["TRIGGER_TYPE"] = triggerType
        }
        return hashMap
    }

    /**
     * Serializes a DeviceLocationEvent to JSON text in the shape convertBack reads back. The
     * twelve core fields are written without checks. mslAltitudeMeters, mslAltitudeAccuracyMeters
     * and altitudeAccuracyMeters are omitted when null. Example: an event with mslAltitudeMeters
     * null produces JSON without that key, and convertBack then reads it through its no-fallback
     * helper.
     */
    private fun toJson(o: Any?): Any {
        val event = o as DeviceLocationEvent
        val jsonObject = JSONObject()
        jsonObject.put("latitude", event.latitude)
        jsonObject.put("longitude", event.longitude)
        jsonObject.put("provider", event.provider)
        jsonObject.put("elapsedRealTimeMillis", event.elapsedRealTimeMillis)
        jsonObject.put("receiveTime", event.receiveTime)
        jsonObject.put("utcTime", event.utcTime)
        jsonObject.put("altitude", event.altitude)
        jsonObject.put("speed", event.speed)
        jsonObject.put("bearing", event.bearing)
        jsonObject.put("accuracy", event.accuracy)
        jsonObject.put("satelliteCount", event.satelliteCount)
        jsonObject.put("isFromMockProvider", event.isFromMockProvider)
        val mslAltitude = event.mslAltitudeMeters
        if (mslAltitude != null) {
            jsonObject.put("mslAltitudeMeters", mslAltitude)
        }
        val mslAltitudeAccuracy = event.mslAltitudeAccuracyMeters
        if (mslAltitudeAccuracy != null) {
            jsonObject.put("mslAltitudeAccuracyMeters", mslAltitudeAccuracy)
        }
        val altitudeAccuracy = event.altitudeAccuracyMeters
        if (altitudeAccuracy != null) {
            jsonObject.put("altitudeAccuracyMeters", altitudeAccuracy)
        }
        // The result is a String, not the JSONObject, so callers of convert on this instance
        // receive text.
        return jsonObject.toString()
    }

    /**
     * Flattens a throughput test response under THROUGHPUT_SERVER_RESPONSE_ keys. Several values
     * are written without checks, so those keys are present in every result: latency, jitter,
     * packet counts and percentages, the three CONFIG_ values, test status and DNS lookup time.
     * testServer, sentTimes, receivedTimes, receivedPackets and events are added only when
     * non-null.
     */
    private fun mapThroughput(o: Any?): Any {
        val response = o as ThroughputServerResponse
        val hashMap = HashMap<String, Any?>()
        hashMap["THROUGHPUT_SERVER_RESPONSE_MIN_LATENCY"] = response.minLatency
        hashMap["THROUGHPUT_SERVER_RESPONSE_MAX_LATENCY"] = response.maxLatency
        hashMap["THROUGHPUT_SERVER_RESPONSE_AVG_LATENCY"] = response.avgLatency
        hashMap["THROUGHPUT_SERVER_RESPONSE_MIN_JITTER"] = response.minJitter
        hashMap["THROUGHPUT_SERVER_RESPONSE_MAX_JITTER"] = response.maxJitter
        hashMap["THROUGHPUT_SERVER_RESPONSE_AVG_JITTER"] = response.avgJitter
        hashMap["THROUGHPUT_SERVER_RESPONSE_PACKETS_SENT"] = response.packetsSent
        hashMap["THROUGHPUT_SERVER_RESPONSE_PACKETS_DISCARDED"] = response.packetsDiscarded
        hashMap["THROUGHPUT_SERVER_RESPONSE_PACKETS_DISCARD_PERCENTAGE"] = response.packetsDiscardPercentage
        hashMap["THROUGHPUT_SERVER_RESPONSE_PACKETS_LOST"] = response.packetsLost

        hashMap["THROUGHPUT_SERVER_RESPONSE_PACKETS_LOST_PERCENTAGE"] = response.packetsLostPercentage

        val testServer = response.testServer
        if (testServer != null) {
            hashMap["THROUGHPUT_SERVER_RESPONSE_TEST_SERVER"] = testServer
        }

        hashMap["THROUGHPUT_SERVER_RESPONSE_CONFIG_NUMBER_OF_PACKETS"] = response.numberOfPackets

        hashMap["THROUGHPUT_SERVER_RESPONSE_CONFIG_PACKET_SIZE"] = response.packetSize

        hashMap["THROUGHPUT_SERVER_RESPONSE_CONFIG_PACKET_DELAY"] = response.packetDelay

        hashMap["THROUGHPUT_SERVER_RESPONSE_TEST_STATUS"] = response.testStatus

        hashMap["THROUGHPUT_SERVER_RESPONSE_DNS_LOOKUP_TIME"] = response.dnsLookupTime

        val sentTimes = response.sentTimes

        if (sentTimes != null) {
            hashMap["THROUGHPUT_SERVER_RESPONSE_SENT_TIMES"] = sentTimes
        }

        val receivedTimes = response.receivedTimes

        if (receivedTimes != null) {
            hashMap["THROUGHPUT_SERVER_RESPONSE_RECEIVED_TIMES"] = receivedTimes
        }

        val receivedPackets = response.receivedPackets

        if (receivedPackets != null) {
            hashMap["THROUGHPUT_SERVER_RESPONSE_RECEIVED_PACKETS"] = receivedPackets
        }

        val events: String? = response.events

        if (events != null) {
            hashMap["THROUGHPUT_SERVER_RESPONSE_EVENTS"] = events
        }

        return hashMap
    }


    /**
     * Shows the selected entry's label as the summary, and the cast requires this provider to be
     * attached to a ListPreference. With nothing selected the entry is null or empty, and the
     * not_set string is shown instead. The !! after that check cannot throw, because
     * TextUtils.isEmpty returns true for null.
     */
    override fun provideSummary(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.entry)) {
            return listPreference.context.getString(R.string.not_set)
        }
        return listPreference.entry!!
    }

    override fun teardown() {
    }

    override fun stop() {
    }


    override fun usesCachedValue(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * These overrides return constants whatever progress is passed: no change is reported, the
     * start delay progress is 0.0 and the end progress is 1.0.
     */
    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    override fun startDelayProgress(): Float {
        return 0.0f
    }

    /**
     * Returns an unseekable SeekMap, so seeking within this source is not supported; startSeek
     * below does nothing.
     */
    override fun createSeekMap(): SeekMap {
        return SeekMap.Unseekable(C.TIME_UNSET)
    }

    override fun startSeek(position: Long) {
    }
    /**
     * Creates, configures and starts a MediaCodec from the configuration, then wraps it in
     * ConfigFailure. Flags 0 in configure selects decoder mode rather than encoder mode. Separate
     * tracing sections surround configure and start, so each phase is measured on its own. If an
     * IOException or RuntimeException escapes, a codec that was already created is released before
     * the exception is rethrown. A failed setup therefore does not keep the codec's resources.
     */
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Declared outside the try so the catch blocks can reach it. It stays null if createCodec
        // itself throws, and then there is nothing to release.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(configuration)
            Tracing.beginSection("configureCodec")
            mediaCodec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Tracing.endSection()
            Tracing.beginSection("startCodec")
            mediaCodec.start()
            Tracing.endSection()
            return ConfigFailure(
                mediaCodec, 0
            )
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e2: RuntimeException) {
            mediaCodec?.release()
            throw e2
        }
    }


    override fun currentFrame(): AnimationFrame {
        throw IllegalStateException("not implemented")
    }

    /**
     * Consumes nothing from input and returns -1 on every call; isEmpty below reports true.
     */
    override fun read(input: ExtractorInput): Long {
        return -1
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Wraps whatever loader the factory returns for GlideUrl to InputStream in a UrlLoader.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        return UrlLoader(
            factory.build(
                GlideUrl::class.java, InputStream::class.java
            )
        )
    }

    override fun maybeThrowError() {
    }

    fun registerContextual(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<*>
    ) {
    }

    companion object {
        @JvmField
        var defaultMapper: TelemetryMapper? = null

        @JvmField
        var alternateMapper: TelemetryMapper? = null


        /**
         * Extracts a refresh time and value from JSON shaped like
         * {"data":{"propertyName":...,"propertyValue":...,"refreshTime":...}}. Example: data with
         * propertyName OneDtId, propertyValue x1 and refreshTime 5 returns OneDtInfo(5, x1). A
         * matching object missing refreshTime gives -1 for it, and one missing propertyValue gives
         * an empty value.
         */
        @JvmStatic
        fun parseOneDt(str: String?): OneDtInfo {
            if (TextUtils.isEmpty(str)) {
                Logger.log(
                    "%s : empty one dt",
                    "OneDTParser"
                )
                // The same result, refresh time -1 with an empty value, is returned for empty
                // input, for JSON without a matching data object and after a parse failure.
                // Callers cannot tell these cases apart from the result alone.
                return OneDtInfo(-1L, "")
            }
            try {
                val optJSONObject =
                    JSONObject(str).optJSONObject("data")
                // The propertyName match ignores case, so OneDtId and ONEDTID both pass. Any other
                // name, or a missing or non-object data entry, falls through to the default return
                // below.
                if (optJSONObject != null &&
                    optJSONObject.optString("propertyName", "")
                        .equals("onedtid", ignoreCase = true)
                ) {
                    val propertyValue = optJSONObject.optString("propertyValue", "")
                    return OneDtInfo(
                        optJSONObject.optLong("refreshTime", -1L),
                        propertyValue
                    )
                }
            } catch (e: Exception) {
                // Any exception, including JSONException from malformed text, is reported and
                // logged here rather than thrown to the caller.
                ErrorReporter.report(ErrorCode.ONE_DT_PARSE_ERROR, e)
                Logger.log(
                    "%s : failed parse one dt",
                    "OneDTParser"
                )
            }
            return OneDtInfo(-1L, "")
        }
        /**
         * Writes capability flags as 1 or 0 under NC_ keys, plus the two bandwidth values and the
         * capabilities text unchanged. With a null argument every ?. access yields null and the
         * map is left untouched. Example: transportWifi true and notMetered false give
         * NC_IS_TRANSPORT_WIFI 1 and NC_IS_NOT_METERED 0.
         */
        @JvmStatic
        fun putNetworkCapabilities(capabilities: NetworkCapabilitiesInfo?, hashMap: HashMap<String, Any?>) {
            val captivePortal = capabilities?.captivePortal
            if (captivePortal != null) {
                hashMap["NC_IS_CAPTIVE_PORTAL"] = Integer.valueOf(if (captivePortal) 1 else 0)
            }
            val cbsAvailable = capabilities?.cbsAvailable
            if (cbsAvailable != null) {
                hashMap["NC_IS_CBS_AVAILABLE"] = Integer.valueOf(if (cbsAvailable) 1 else 0)
            }
            val dunAvailable = capabilities?.dunAvailable
            if (dunAvailable != null) {
                hashMap["NC_IS_DUN_AVAILABLE"] = Integer.valueOf(if (dunAvailable) 1 else 0)
            }
            val eimsAvailable = capabilities?.eimsAvailable
            if (eimsAvailable != null) {
                hashMap["NC_IS_EIMS_AVAILABLE"] = Integer.valueOf(if (eimsAvailable) 1 else 0)
            }
            val foregroundApps = capabilities?.foregroundApps
            if (foregroundApps != null) {
                hashMap["NC_IS_FOREGROUND_APPS"] = Integer.valueOf(if (foregroundApps) 1 else 0)
            }
            val fotaAvailable = capabilities?.fotaAvailable
            if (fotaAvailable != null) {
                hashMap["NC_IS_FOTA_AVAILABLE"] = Integer.valueOf(if (fotaAvailable) 1 else 0)
            }
            val iaAvailable = capabilities?.iaAvailable
            if (iaAvailable != null) {
                hashMap["NC_IS_IA_AVAILABLE"] = Integer.valueOf(if (iaAvailable) 1 else 0)
            }
            val imsAvailable = capabilities?.imsAvailable
            if (imsAvailable != null) {
                hashMap["NC_IS_IMS_AVAILABLE"] = Integer.valueOf(if (imsAvailable) 1 else 0)
            }
            val internetAvailable = capabilities?.internetAvailable
            if (internetAvailable != null) {
                hashMap["NC_IS_INTERNET_AVAILABLE"] = Integer.valueOf(if (internetAvailable) 1 else 0)
            }
            val mmsAvailable = capabilities?.mmsAvailable
            if (mmsAvailable != null) {
                hashMap["NC_IS_MMS_AVAILABLE"] = Integer.valueOf(if (mmsAvailable) 1 else 0)
            }
            val rcsAvailable = capabilities?.rcsAvailable
            if (rcsAvailable != null) {
                hashMap["NC_IS_RCS_AVAILABLE"] = Integer.valueOf(if (rcsAvailable) 1 else 0)
            }
            val suplAvailable = capabilities?.suplAvailable
            if (suplAvailable != null) {
                hashMap["NC_IS_SUPL_AVAILABLE"] = Integer.valueOf(if (suplAvailable) 1 else 0)
            }
            val wifiP2pAvailable = capabilities?.wifiP2pAvailable
            if (wifiP2pAvailable != null) {
                hashMap["NC_IS_WIFI_P2P_AVAILABLE"] = Integer.valueOf(if (wifiP2pAvailable) 1 else 0)
            }
            val xcapAvailable = capabilities?.xcapAvailable
            if (xcapAvailable != null) {
                hashMap["NC_IS_XCAP_AVAILABLE"] = Integer.valueOf(if (xcapAvailable) 1 else 0)
            }
            val notCongested = capabilities?.notCongested
            if (notCongested != null) {
                hashMap["NC_IS_NOT_CONGESTED"] = Integer.valueOf(if (notCongested) 1 else 0)
            }
            val notMetered = capabilities?.notMetered
            if (notMetered != null) {
                hashMap["NC_IS_NOT_METERED"] = Integer.valueOf(if (notMetered) 1 else 0)
            }
            val notRestricted = capabilities?.notRestricted
            if (notRestricted != null) {
                hashMap["NC_IS_NOT_RESTRICTED"] = Integer.valueOf(if (notRestricted) 1 else 0)
            }
            val notRoaming = capabilities?.notRoaming
            if (notRoaming != null) {
                hashMap["NC_IS_NOT_ROAMING"] = Integer.valueOf(if (notRoaming) 1 else 0)
            }
            val notSuspended = capabilities?.notSuspended
            if (notSuspended != null) {
                hashMap["NC_IS_NOT_SUSPENDED"] = Integer.valueOf(if (notSuspended) 1 else 0)
            }
            val notVpn = capabilities?.notVpn
            if (notVpn != null) {
                hashMap["NC_IS_NOT_VPN"] = Integer.valueOf(if (notVpn) 1 else 0)
            }
            val trusted = capabilities?.trusted
            if (trusted != null) {
                hashMap["NC_IS_TRUSTED"] = Integer.valueOf(if (trusted) 1 else 0)
            }
            val validated = capabilities?.validated
            if (validated != null) {
                hashMap["NC_IS_VALIDATED"] = Integer.valueOf(if (validated) 1 else 0)
            }
            val transportBluetooth = capabilities?.transportBluetooth
            if (transportBluetooth != null) {
                hashMap["NC_IS_TRANSPORT_BLUETOOTH"] = Integer.valueOf(if (transportBluetooth) 1 else 0)
            }
            val transportCellular = capabilities?.transportCellular
            if (transportCellular != null) {
                hashMap["NC_IS_TRANSPORT_CELLULAR"] = Integer.valueOf(if (transportCellular) 1 else 0)
            }
            val transportEthernet = capabilities?.transportEthernet
            if (transportEthernet != null) {
                hashMap["NC_IS_TRANSPORT_ETHERNET"] = Integer.valueOf(if (transportEthernet) 1 else 0)
            }
            val transportLowpan = capabilities?.transportLowpan
            if (transportLowpan != null) {
                hashMap["NC_IS_TRANSPORT_LOWPAN"] = Integer.valueOf(if (transportLowpan) 1 else 0)
            }
            val transportVpn = capabilities?.transportVpn
            if (transportVpn != null) {
                hashMap["NC_IS_TRANSPORT_VPN"] = Integer.valueOf(if (transportVpn) 1 else 0)
            }
            val transportWifi = capabilities?.transportWifi
            if (transportWifi != null) {
                hashMap["NC_IS_TRANSPORT_WIFI"] = Integer.valueOf(if (transportWifi) 1 else 0)
            }
            val transportWifiAware = capabilities?.transportWifiAware
            if (transportWifiAware != null) {
                hashMap["NC_IS_TRANSPORT_WIFI_AWARE"] = Integer.valueOf(if (transportWifiAware) 1 else 0)
            }
            val upstreamBandwidth = capabilities?.upstreamBandwidthKbps
            if (upstreamBandwidth != null) {
                hashMap["NC_UPSTREAM_BANDWIDTH_KBPS"] = upstreamBandwidth
            }
            val downstreamBandwidth = capabilities?.downstreamBandwidthKbps
            if (downstreamBandwidth != null) {
                hashMap["NC_DOWNSTREAM_BANDWIDTH_KBPS"] = downstreamBandwidth
            }
            val networkEnterprise = capabilities?.networkEnterprise
            if (networkEnterprise != null) {
                hashMap["NC_IS_NETWORK_ENTERPRISE"] = Integer.valueOf(if (networkEnterprise) 1 else 0)
            }
            val connectedToHeadUnit = capabilities?.connectedToHeadUnit
            if (connectedToHeadUnit != null) {
                hashMap["NC_IS_CONNECTED_TO_HEAD_UNIT"] = Integer.valueOf(if (connectedToHeadUnit) 1 else 0)
            }
            val capabilitiesString = capabilities?.capabilities
            if (capabilitiesString != null) {
                hashMap["NC_CAPABILITIES"] = capabilitiesString
            }
        }

        // Returns the response rebuilt without its body when it has one.
        @JvmStatic
        fun withoutBody(response: SearchResult?): SearchResult? {
            var result = response
            if (result != null && result.body != null) {
                // A builder from newBuilder has its body cleared and is rebuilt into the returned
                // result. When the response is null or has no body, the original reference is
                // returned unchanged.
                val builder: SearchResultBuilder = result.newBuilder()
                builder.body = null
                result = builder.build()
            }
            return result
        }

        // Each protocol name is written prefixed by its length.
        @JvmStatic
        fun encodeProtocolNames(protocols: List<ConsentChangeListener>): ByteArray {
            // Example: names ab and cde encode to seven bytes: the byte 2, a, b, the byte 3, c, d,
            // e. An empty protocol list, or one holding only HTTP_1_0, yields an empty array.
            val buffer = Buffer()
            val it: Iterator<String> = protocolNames(protocols).iterator()
            while (it.hasNext()) {
                val next: String = it.next()
                // The prefix matches the UTF-8 byte count only for ASCII names of at most 255
                // characters. writeByte keeps the low 8 bits of the Int, and String.length counts
                // UTF-16 units, not encoded bytes.
                buffer.writeByte(next.length)
                buffer.writeUtf8(next)
            }
            // Reading buffer.size bytes drains the whole buffer into the returned array.
            return buffer.readByteArray(buffer.size)
        }

        /**
         * Drops HTTP_1_0 in a first pass, then maps the remaining entries to their protocolName
         * strings in a second pass. Input order and duplicates are kept. Example: a list of
         * HTTP_1_0 followed by two other protocols gives those two names in their original order.
         */
        @JvmStatic
        fun protocolNames(
            protocols: List<ConsentChangeListener>,
        ): ArrayList<String> {
            val arrayList: ArrayList<ConsentChangeListener> = ArrayList<ConsentChangeListener>()
            val it: Iterator<ConsentChangeListener> = protocols.iterator()
            while (it.hasNext()) {
                val protocol: ConsentChangeListener = it.next()
                // != compares with equals, so every element equal to HTTP_1_0 is skipped, wherever
                // it appears in the list.
                if (protocol != ConsentChangeListener.HTTP_1_0) {
                    arrayList.add(protocol)
                }
            }
            val arrayList2: ArrayList<String> = ArrayList<String>(arrayList.size)
            val it2: Iterator<ConsentChangeListener> = arrayList.iterator()
            while (it2.hasNext()) {
                arrayList2.add(it2.next().protocolName)
            }
            return arrayList2
        }
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // The codec is created by the exact name in codecInfo, inside a trace section labelled
            // with that name. MediaCodec.createByCodecName throws IOException when the codec
            // cannot be created, and createAdapter catches that to clean up.
            val name: String = configuration.codecInfo.name
            Tracing.beginSection("createCodec:" + name)
            val createByCodecName: MediaCodec = MediaCodec.createByCodecName(name)
            Tracing.endSection()
            return createByCodecName
        }
        @JvmStatic
        fun defaultSettings(provider: TelemetryMapper): AppSettings {
            val sessionSettings = SessionSettings(8)
            val featureFlags = FeatureFlags(true, false, false)
            return AppSettings(
                System.currentTimeMillis() + 3600000,
                sessionSettings,
                featureFlags,
                10.0,
                1.2,
                60
            )
        }
        @JvmStatic
        fun marshallBundles(debounce: Long, interceptors: List<*>): ByteArray {
            // Converts each interceptor with a BundleConverter(1) and casts the result to Bundle.
            // A converter result of another type throws ClassCastException before anything is
            // written.
            val creator = BundleConverter(1)
            val arrayList: ArrayList<Bundle> = ArrayList<Bundle>(interceptors.size)
            val it: Iterator<*> = interceptors.iterator()
            while (it.hasNext()) {
                arrayList.add(creator.apply(it.next()) as Bundle)
            }
            val bundle: Bundle = Bundle()
            // The converted list goes under key c and debounce under key d in one Bundle. Example:
            // two interceptors give a two-element list under c.
            bundle.putParcelableArrayList("c", arrayList)
            bundle.putLong("d", debounce)
            val obtain: Parcel = Parcel.obtain()
            obtain.writeBundle(bundle)
            val marshall: ByteArray = obtain.marshall()
            // marshall has already produced the byte array, so the Parcel goes back to the pool
            // before returning. The Parcel must not be used after recycle.
            obtain.recycle()
            return marshall
        }
        @JvmStatic
        fun isDalvik(): Boolean {
            // Exact, case-sensitive comparison. When java.vm.name is unset the property is null,
            // the equality fails and the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // False for hop-by-hop headers.
        @JvmStatic
        fun isEndToEndHeader(str: String?): Boolean {
            // Compares case-insensitively against eight names: Connection, Keep-Alive,
            // Proxy-Authenticate, Proxy-Authorization, TE, Trailers, Transfer-Encoding and
            // Upgrade. Example: keep-alive returns false and Content-Type returns true. A null
            // name equals none of them, so null returns true.
            return (!"Connection".equals(str, ignoreCase = true) && !"Keep-Alive".equals(
                str,
                ignoreCase = true
            ) && !"Proxy-Authenticate".equals(
                str,
                ignoreCase = true
            ) && !"Proxy-Authorization".equals(
                str,
                ignoreCase = true
            ) && !"TE".equals(str, ignoreCase = true) && !"Trailers".equals(
                str,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(
                str,
                ignoreCase = true
            ) && !"Upgrade".equals(
                str,
                ignoreCase = true
            ))
        }

        /**
         * Identity values go under WCDMA_ keys and the three signal values under CS_WCDMA_ keys. A
         * null cell leaves the map untouched.
         */
        @JvmStatic
        fun putWcdmaInfo(wcdmaCell: WcdmaCellInfo?, hashMap: HashMap<String, Any?>) {
            val cid = wcdmaCell?.cid
            if (cid != null) {
                hashMap["WCDMA_CID"] = cid
            }
            val lac = wcdmaCell?.lac
            if (lac != null) {
                hashMap["WCDMA_LAC"] = lac
            }
            val mcc = wcdmaCell?.mcc
            if (mcc != null) {
                hashMap["WCDMA_MCC"] = mcc
            }
            val mnc = wcdmaCell?.mnc
            if (mnc != null) {
                hashMap["WCDMA_MNC"] = mnc
            }
            val psc = wcdmaCell?.psc
            if (psc != null) {
                hashMap["WCDMA_PSC"] = psc
            }
            val uarfcn = wcdmaCell?.uarfcn
            if (uarfcn != null) {
                hashMap["WCDMA_UARFCN"] = uarfcn
            }
            val asu = wcdmaCell?.asu
            if (asu != null) {
                hashMap["CS_WCDMA_ASU"] = asu
            }
            val dbm = wcdmaCell?.dbm
            if (dbm != null) {
                hashMap["CS_WCDMA_DBM"] = dbm
            }
            val level = wcdmaCell?.level
            if (level != null) {
                hashMap["CS_WCDMA_LEVEL"] = level
            }
        }

        /**
         * Writes LIGHT and LIGHT_ACC when present. With a null argument both ?. accesses yield
         * null and nothing is written.
         */
        @JvmStatic
        fun putLightInfo(light: LightInfo?, hashMap: HashMap<String, Any?>) {
            val lightValue = light?.light
            if (lightValue != null) {
                hashMap["LIGHT"] = lightValue
            }
            val accuracy = light?.accuracy
            if (accuracy != null) {
                hashMap["LIGHT_ACC"] = accuracy
            }
        }

        /**
         * Writes record-level signal readings plus the raw string form and its time. The keys
         * differ from those of the per-cell helpers, so both sets can coexist in one map.
         */
        @JvmStatic
        fun putSignalStrength(signalStrength: SignalStrengthInfo?, hashMap: HashMap<String, Any?>) {
            val gsmSignalStrength: Int? = signalStrength?.gsmSignalStrength
            if (gsmSignalStrength != null) {
                hashMap["GSM_SIGNAL_STRENGTH"] = gsmSignalStrength
            }
            val gsmBitErrorRate: Int? = signalStrength?.gsmBitErrorRate
            if (gsmBitErrorRate != null) {
                hashMap["GSM_BIT_ERROR_RATE"] = gsmBitErrorRate
            }
            val cdmaDbm: Int? = signalStrength?.cdmaDbm
            if (cdmaDbm != null) {
                hashMap["CDMA_DBM"] = cdmaDbm
            }
            val cdmaEcio: Int? = signalStrength?.cdmaEcio
            if (cdmaEcio != null) {
                hashMap["CDMA_ECIO"] = cdmaEcio
            }
            val evdoDbm: Int? = signalStrength?.evdoDbm
            if (evdoDbm != null) {
                hashMap["EVDO_DBM"] = evdoDbm
            }
            val evdoEcio: Int? = signalStrength?.evdoEcio
            if (evdoEcio != null) {
                hashMap["EVDO_ECIO"] = evdoEcio
            }
            val evdoSnr: Int? = signalStrength?.evdoSnr
            if (evdoSnr != null) {
                hashMap["EVDO_SNR"] = evdoSnr
            }
            val stringValue: String? = signalStrength?.stringValue
            if (stringValue != null) {
                hashMap["SIGNAL_STRENGTH_STRING"] = stringValue
            }
            val time: Long? = signalStrength?.time
            if (time != null) {
                hashMap["SIGNAL_STRENGTH_TIME"] = time
            }
        }

        /**
         * Writes two families of counters. DT_DELTA_ keys come from the delta fields, together
         * with DT_DELTA_INTERVAL, and DT_TOT_ keys come from the total fields. Each family covers
         * bytes, packets and drops, split by Wi-Fi or cell and by transmit or receive. A null
         * traffic argument writes nothing.
         */
        @JvmStatic
        fun putDataTraffic(traffic: DataTrafficInfo?, hashMap: HashMap<String, Any?>) {
            val deltaTxBytesWifi: Long? = traffic?.deltaTxBytesWifi
            if (deltaTxBytesWifi != null) {
                hashMap["DT_DELTA_TX_BYTES_WIFI"] = deltaTxBytesWifi
            }
            val deltaRxBytesWifi: Long? = traffic?.deltaRxBytesWifi
            if (deltaRxBytesWifi != null) {
                hashMap["DT_DELTA_RX_BYTES_WIFI"] = deltaRxBytesWifi
            }
            val deltaTxBytesCell: Long? = traffic?.deltaTxBytesCell
            if (deltaTxBytesCell != null) {
                hashMap["DT_DELTA_TX_BYTES_CELL"] = deltaTxBytesCell
            }
            val deltaRxBytesCell: Long? = traffic?.deltaRxBytesCell
            if (deltaRxBytesCell != null) {
                hashMap["DT_DELTA_RX_BYTES_CELL"] = deltaRxBytesCell
            }
            val deltaInterval: Long? = traffic?.deltaInterval
            if (deltaInterval != null) {
                hashMap["DT_DELTA_INTERVAL"] = deltaInterval
            }
            val deltaTxDropsWifi: Long? = traffic?.deltaTxDropsWifi
            if (deltaTxDropsWifi != null) {
                hashMap["DT_DELTA_TX_DROPS_WIFI"] = deltaTxDropsWifi
            }
            val deltaTxPacketsWifi: Long? = traffic?.deltaTxPacketsWifi
            if (deltaTxPacketsWifi != null) {
                hashMap["DT_DELTA_TX_PACKETS_WIFI"] = deltaTxPacketsWifi
            }
            val deltaTxDropsCell: Long? = traffic?.deltaTxDropsCell
            if (deltaTxDropsCell != null) {
                hashMap["DT_DELTA_TX_DROPS_CELL"] = deltaTxDropsCell
            }
            val deltaTxPacketsCell: Long? = traffic?.deltaTxPacketsCell
            if (deltaTxPacketsCell != null) {
                hashMap["DT_DELTA_TX_PACKETS_CELL"] = deltaTxPacketsCell
            }
            val deltaRxDropsWifi: Long? = traffic?.deltaRxDropsWifi
            if (deltaRxDropsWifi != null) {
                hashMap["DT_DELTA_RX_DROPS_WIFI"] = deltaRxDropsWifi
            }
            val deltaRxPacketsWifi: Long? = traffic?.deltaRxPacketsWifi
            if (deltaRxPacketsWifi != null) {
                hashMap["DT_DELTA_RX_PACKETS_WIFI"] = deltaRxPacketsWifi
            }
            val deltaRxDropsCell: Long? = traffic?.deltaRxDropsCell
            if (deltaRxDropsCell != null) {
                hashMap["DT_DELTA_RX_DROPS_CELL"] = deltaRxDropsCell
            }
            val deltaRxPacketsCell: Long? = traffic?.deltaRxPacketsCell
            if (deltaRxPacketsCell != null) {
                hashMap["DT_DELTA_RX_PACKETS_CELL"] = deltaRxPacketsCell
            }
            val totalTxDropsWifi: Long? = traffic?.totalTxDropsWifi
            if (totalTxDropsWifi != null) {
                hashMap["DT_TOT_TX_DROPS_WIFI"] = totalTxDropsWifi
            }
            val totalTxPacketsWifi: Long? = traffic?.totalTxPacketsWifi
            if (totalTxPacketsWifi != null) {
                hashMap["DT_TOT_TX_PACKETS_WIFI"] = totalTxPacketsWifi
            }
            val totalTxDropsCell: Long? = traffic?.totalTxDropsCell
            if (totalTxDropsCell != null) {
                hashMap["DT_TOT_TX_DROPS_CELL"] = totalTxDropsCell
            }
            val totalTxPacketsCell: Long? = traffic?.totalTxPacketsCell
            if (totalTxPacketsCell != null) {
                hashMap["DT_TOT_TX_PACKETS_CELL"] = totalTxPacketsCell
            }
            val totalRxDropsWifi: Long? = traffic?.totalRxDropsWifi
            if (totalRxDropsWifi != null) {
                hashMap["DT_TOT_RX_DROPS_WIFI"] = totalRxDropsWifi
            }
            val totalRxPacketsWifi: Long? = traffic?.totalRxPacketsWifi
            if (totalRxPacketsWifi != null) {
                hashMap["DT_TOT_RX_PACKETS_WIFI"] = totalRxPacketsWifi
            }
            val totalRxDropsCell: Long? = traffic?.totalRxDropsCell
            if (totalRxDropsCell != null) {
                hashMap["DT_TOT_RX_DROPS_CELL"] = totalRxDropsCell
            }
            val totalRxPacketsCell: Long? = traffic?.totalRxPacketsCell
            if (totalRxPacketsCell != null) {
                hashMap["DT_TOT_RX_PACKETS_CELL"] = totalRxPacketsCell
            }
            val totalRxBytesCell: Long? = traffic?.totalRxBytesCell
            if (totalRxBytesCell != null) {
                hashMap["DT_TOT_RX_BYTES_CELL"] = totalRxBytesCell
            }
            val totalRxBytesWifi: Long? = traffic?.totalRxBytesWifi
            if (totalRxBytesWifi != null) {
                hashMap["DT_TOT_RX_BYTES_WIFI"] = totalRxBytesWifi
            }
            val totalTxBytesCell: Long? = traffic?.totalTxBytesCell
            if (totalTxBytesCell != null) {
                hashMap["DT_TOT_TX_BYTES_CELL"] = totalTxBytesCell
            }
            val totalTxBytesWifi: Long? = traffic?.totalTxBytesWifi
            if (totalTxBytesWifi != null) {
                hashMap["DT_TOT_TX_BYTES_WIFI"] = totalTxBytesWifi
            }
        }

        /**
         * ACCESS_POINT_NAME is the one key here without the SIM_ prefix. The carrier name lands in
         * SIM_CARRIER_NAME, apart from the subscription's SB_CARRIER_NAME.
         */
        @JvmStatic
        fun putSimInfo(sim: SimDetails?, hashMap: HashMap<String, Any?>) {
            val carrierId: Int? = sim?.carrierId
            if (carrierId != null) {
                hashMap["SIM_CARRIER_ID"] = carrierId
            }
            val carrierName: String? = sim?.carrierName
            if (carrierName != null) {
                hashMap["SIM_CARRIER_NAME"] = carrierName
            }
            val specificCarrierId: Int? = sim?.specificCarrierId
            if (specificCarrierId != null) {
                hashMap["SIM_SPECIFIC_CARRIER_ID"] = specificCarrierId
            }
            val specificCarrierName: String? = sim?.specificCarrierName
            if (specificCarrierName != null) {
                hashMap["SIM_SPECIFIC_CARRIER_NAME"] = specificCarrierName
            }
            val state: Int? = sim?.state
            if (state != null) {
                hashMap["SIM_STATE"] = state
            }
            val groupIdLevel1: String? = sim?.groupIdLevel1
            if (groupIdLevel1 != null) {
                hashMap["SIM_GROUP_ID_LEVEL1"] = groupIdLevel1
            }
            val accessPointName: String? = sim?.accessPointName
            if (accessPointName != null) {
                hashMap["ACCESS_POINT_NAME"] = accessPointName
            }
        }

        /**
         * lastIp and lastIps are separate string fields stored under LAST_PUBLIC_IP and
         * LAST_PUBLIC_IPS, with the timestamp as a Long.
         */
        @JvmStatic
        fun putPublicIp(publicIp: PublicIpInfo?, hashMap: HashMap<String, Any?>) {
            val lastIp: String? = publicIp?.lastIp
            if (lastIp != null) {
                hashMap["LAST_PUBLIC_IP"] = lastIp
            }
            val lastIpTimestamp: Long? = publicIp?.lastIpTimestamp
            if (lastIpTimestamp != null) {
                hashMap["LAST_PUBLIC_IP_TIMESTAMP"] = lastIpTimestamp
            }
            val lastIps: String? = publicIp?.lastIps
            if (lastIps != null) {
                hashMap["LAST_PUBLIC_IPS"] = lastIps
            }
        }

        /**
         * Cell identity and position go under CDMA_ keys as Ints. CDMA and EVDO signal values go
         * under CS_CDMA_ and CS_EVDO_, apart from the CDMA_DBM and EVDO_DBM keys written by
         * putSignalStrength.
         */
        @JvmStatic
        fun putCdmaInfo(cdmaCell: CdmaCellInfo?, hashMap: HashMap<String, Any?>) {
            val bsid: Int? = cdmaCell?.bsid
            if (bsid != null) {
                hashMap["CDMA_BSID"] = bsid
            }
            val systemId: Int? = cdmaCell?.systemId
            if (systemId != null) {
                hashMap["CDMA_SYS_ID"] = systemId
            }
            val networkId: Int? = cdmaCell?.networkId
            if (networkId != null) {
                hashMap["CDMA_NET_ID"] = networkId
            }
            val latitude: Int? = cdmaCell?.latitude
            if (latitude != null) {
                hashMap["CDMA_LAT"] = latitude
            }
            val longitude: Int? = cdmaCell?.longitude
            if (longitude != null) {
                hashMap["CDMA_LNG"] = longitude
            }
            val asu: Int? = cdmaCell?.asu
            if (asu != null) {
                hashMap["CS_CDMA_ASU"] = asu
            }
            val dbm: Int? = cdmaCell?.dbm
            if (dbm != null) {
                hashMap["CS_CDMA_DBM"] = dbm
            }
            val ecio: Int? = cdmaCell?.ecio
            if (ecio != null) {
                hashMap["CS_CDMA_ECIO"] = ecio
            }
            val level: Int? = cdmaCell?.level
            if (level != null) {
                hashMap["CS_CDMA_LEVEL"] = level
            }
            val evdoDbm: Int? = cdmaCell?.evdoDbm
            if (evdoDbm != null) {
                hashMap["CS_EVDO_DBM"] = evdoDbm
            }
            val evdoEcio: Int? = cdmaCell?.evdoEcio
            if (evdoEcio != null) {
                hashMap["CS_EVDO_ECIO"] = evdoEcio
            }
            val evdoLevel: Int? = cdmaCell?.evdoLevel
            if (evdoLevel != null) {
                hashMap["CS_EVDO_LEVEL"] = evdoLevel
            }
            val evdoSnr: Int? = cdmaCell?.evdoSnr
            if (evdoSnr != null) {
                hashMap["CS_EVDO_SNR"] = evdoSnr
            }
        }

        /**
         * GSM identity values go under GSM_ keys and signal values under CS_GSM_ keys. Nothing is
         * written for a null cell.
         */
        @JvmStatic
        fun putGsmInfo(gsmCell: GsmCellInfo?, hashMap: HashMap<String, Any?>) {
            val cid: Int? = gsmCell?.cid
            if (cid != null) {
                hashMap["GSM_CID"] = cid
            }
            val lac: Int? = gsmCell?.lac
            if (lac != null) {
                hashMap["GSM_LAC"] = lac
            }
            val mcc: Int? = gsmCell?.mcc
            if (mcc != null) {
                hashMap["GSM_MCC"] = mcc
            }
            val mnc: Int? = gsmCell?.mnc
            if (mnc != null) {
                hashMap["GSM_MNC"] = mnc
            }
            val arfcn: Int? = gsmCell?.arfcn
            if (arfcn != null) {
                hashMap["GSM_ARFCN"] = arfcn
            }
            val bsic: Int? = gsmCell?.bsic
            if (bsic != null) {
                hashMap["GSM_BSIC"] = bsic
            }
            val asu: Int? = gsmCell?.asu
            if (asu != null) {
                hashMap["CS_GSM_ASU"] = asu
            }
            val dbm: Int? = gsmCell?.dbm
            if (dbm != null) {
                hashMap["CS_GSM_DBM"] = dbm
            }
            val level: Int? = gsmCell?.level
            if (level != null) {
                hashMap["CS_GSM_LEVEL"] = level
            }
        }

        /**
         * Storage and RAM byte counts are stored unchanged as Longs, each only when present.
         */
        @JvmStatic
        fun putMemoryInfo(memory: MemoryInfo?, hashMap: HashMap<String, Any?>) {
            val storageFree: Long? = memory?.storageFreeBytes
            if (storageFree != null) {
                hashMap["DEVICE_STORAGE_FREE_BYTES"] = storageFree
            }
            val storageUsed: Long? = memory?.storageUsedBytes
            if (storageUsed != null) {
                hashMap["DEVICE_STORAGE_USED_BYTES"] = storageUsed
            }
            val ramFree: Long? = memory?.ramFreeBytes
            if (ramFree != null) {
                hashMap["DEVICE_RAM_FREE_BYTES"] = ramFree
            }
            val ramUsed: Long? = memory?.ramUsedBytes
            if (ramUsed != null) {
                hashMap["DEVICE_RAM_USED_BYTES"] = ramUsed
            }
        }

        /**
         * connectionStatus is stored as LTE_CI_CONNECTION_STATUS, beside the identity keys. The
         * signal values, timing advance included, use CS_LTE_ keys.
         */
        @JvmStatic
        fun putLteInfo(lteCell: LteCellInfo?, hashMap: HashMap<String, Any?>) {
            val ci: Int? = lteCell?.ci
            if (ci != null) {
                hashMap["LTE_CI"] = ci
            }
            val pci: Int? = lteCell?.pci
            if (pci != null) {
                hashMap["LTE_PCI"] = pci
            }
            val tac: Int? = lteCell?.tac
            if (tac != null) {
                hashMap["LTE_TAC"] = tac
            }
            val mcc: Int? = lteCell?.mcc
            if (mcc != null) {
                hashMap["LTE_MCC"] = mcc
            }
            val mnc: Int? = lteCell?.mnc
            if (mnc != null) {
                hashMap["LTE_MNC"] = mnc
            }
            val earfcn: Int? = lteCell?.earfcn
            if (earfcn != null) {
                hashMap["LTE_EARFCN"] = earfcn
            }
            val asu: Int? = lteCell?.asu
            if (asu != null) {
                hashMap["CS_LTE_ASU"] = asu
            }
            val rsrq: Int? = lteCell?.rsrq
            if (rsrq != null) {
                hashMap["CS_LTE_RSRQ"] = rsrq
            }
            val rssnr: Int? = lteCell?.rssnr
            if (rssnr != null) {
                hashMap["CS_LTE_RSSNR"] = rssnr
            }
            val dbm: Int? = lteCell?.dbm
            if (dbm != null) {
                hashMap["CS_LTE_DBM"] = dbm
            }
            val level: Int? = lteCell?.level
            if (level != null) {
                hashMap["CS_LTE_LEVEL"] = level
            }
            val timingAdvance: Int? = lteCell?.timingAdvance
            if (timingAdvance != null) {
                hashMap["CS_LTE_TIMING_ADVANCE"] = timingAdvance
            }
            val connectionStatus: Int? = lteCell?.connectionStatus
            if (connectionStatus != null) {
                hashMap["LTE_CI_CONNECTION_STATUS"] = connectionStatus
            }
        }

        /**
         * These keys carry a DISPLAY_ prefix, so they never replace the telephony NETWORK_TYPE_INT
         * value written by convert.
         */
        @JvmStatic
        fun putDisplayInfo(displayInfo: DisplayInfo?, hashMap: HashMap<String, Any?>) {
            val networkType: Int? = displayInfo?.networkType
            if (networkType != null) {
                hashMap["DISPLAY_NETWORK_TYPE_INT"] = networkType
            }
            val overrideNetworkType: Int? = displayInfo?.overrideNetworkType
            if (overrideNetworkType != null) {
                hashMap["DISPLAY_OVERRIDE_NETWORK_TYPE_INT"] = overrideNetworkType
            }
            val updateTime: Long? = displayInfo?.updateTime
            if (updateTime != null) {
                hashMap["DISPLAY_NETWORK_TYPE_UPDATE_TIME"] = updateTime
            }
        }
    }


    /**
     * Casts the value to zzhe and returns its zzc() result. A null or differently typed value
     * throws at the cast.
     */
    override fun apply(value: Any?): Any? {
        return (value as zzhe).zzc()
    }


}
