package app.diag

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import http.HttpRequestClient
import org.json.JSONException
import org.json.JSONObject
import sdk.ApiSecrets
import java.util.Locale

/** Where the SDK's API is and the client's credentials for it. */
class ApiSecret(@JvmField val baseUrl: String, @JvmField val clientId: String, @JvmField val clientSecret: String)

/** Holds the SDK's decoded secrets; none while they stay encoded. */
class SecureInfoRepository(private val secrets: ApiSecrets?) {
    fun apiSecret(): ApiSecret? = secrets?.let { ApiSecret(it.apiEndpoint, it.id, it.secret) }
}

/** The device's Android release. */
class BuildInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}

/** The host app as the config request names it; a blank [packageName] is filled in on first use. */
class ConfigAppInfo(@JvmField val context: Context) {
    @JvmField
    var packageName: String = ""

    fun targetSdkVersion(): Int = context.applicationInfo.targetSdkVersion

    /** The app's version code, -1 when the package can't be read. */
    fun versionCode(): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }
}

/** The SIM's operator and the mobile data's access point, as the config request names them. */
class ConfigTelephony(private val context: Context) {
    @JvmField
    val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    fun simOperator(): String? = telephonyManager?.simOperator

    /** The access point's name of the mobile connection in use, null on any other. */
    @Suppress("DEPRECATION")
    fun apnName(): String? {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return if (network?.type == ConnectivityManager.TYPE_MOBILE) network.extraInfo else null
    }
}

/** The stored back config: its hash ("" for none). */
class StoredConfig(@JvmField val hash: String)

/** The settings the back config is kept in, with the time it was last downloaded ("back"). */
class ConfigStore(private val preferences: SharedPreferences) {
    fun settings(): SharedPreferences = preferences
}

/** Keeps the SDK's back config as downloaded, with its hash and download time. */
class StoredConfigRepository(preferences: SharedPreferences) {
    @JvmField
    val configStore = ConfigStore(preferences)

    val config: StoredConfig
        get() = StoredConfig(configStore.settings().getString("config_hash", "") ?: "")

    fun hasConfig(): Boolean = configStore.settings().contains("config")

    /** Keeps [json], its "hash" and the time now. */
    fun save(json: String) {
        val hash = try {
            JSONObject(json).optString("hash")
        } catch (e: JSONException) {
            ""
        }
        configStore.settings().edit().putString("config", json).putString("config_hash", hash)
            .putLong("back", System.currentTimeMillis()).apply()
    }
}

/** When a config may be downloaded: the stored config it would replace. */
class DownloadPolicy(@JvmField val configRepository: StoredConfigRepository)

/** The SDK's consent flag, as the consent job stores it. */
class ConsentRepository(private val preferences: SharedPreferences) {
    fun hasConsent(): Boolean = preferences.getBoolean("CONSENT_GIVEN", false)
}

/** When the SDK's device id was made ("device_id_time"), null before it was. */
class DeviceIdRepository(private val preferences: SharedPreferences) {
    fun deviceIdTime(): String? =
        if (preferences.contains("device_id_time")) preferences.getLong("device_id_time", 0L).toString() else null
}

/** The media libraries' versions and whether they are there. */
class LibraryInfo {
    fun isAvailable(library: Library): Boolean = player.PlatformChecker.isAvailable(library)

    fun libraryVersion(library: Library): String? = if (isAvailable(library)) CompatUtils.exoplayerVersion else null
}

/** The device's language tag, e.g. "en-GB". */
class LocaleProvider {
    fun localeTag(): String? = Locale.getDefault().toLanguageTag()
}

/** What the config request is built from: the API's address, the device, the app and the SDK's state. */
class ConfigRequestParts(
    @JvmField val secureInfoRepository: SecureInfoRepository,
    @JvmField val buildInfo: BuildInfo,
    @JvmField val appInfo: ConfigAppInfo,
    private val telephony: ConfigTelephony,
    @JvmField val configRepository: StoredConfigRepository,
    @JvmField val consentRepository: ConsentRepository,
    @JvmField val locationHolder: LocationHolder,
    @JvmField val deviceIdRepository: DeviceIdRepository,
    @JvmField val libraryInfo: LibraryInfo,
    @JvmField val libraryChecker: LibraryInfo,
    @JvmField val localeProvider: LocaleProvider,
) {
    fun telephony(): ConfigTelephony = telephony
}

/** Hears how a config download ended. */
interface ConfigDownloadCallback {
    fun onConfigDownloaded(json: String)

    fun onConfigDownloadFailed(url: String)
}

/** Downloads the back config and hands the answer to its [callback]. */
class ConfigDownloader(private val httpClient: HttpRequestClient) {
    @JvmField
    var callback: ConfigDownloadCallback? = null

    /** Downloads [url] with [headers]; [retry] counts the tries made before. */
    fun download(url: String, headers: Map<String, String>, retry: Int) {
        val answer = httpClient.get(url, headers)
        if (answer != null) callback?.onConfigDownloaded(answer) else callback?.onConfigDownloadFailed(url)
    }
}

/** How old a location or public ip may be to count as fresh. */
class Freshness(@JvmField val locationConfig: LocationConfig, @JvmField val publicIpConfig: PublicIpConfig)

/** How old a public ip may be to count as fresh. */
class PublicIpConfig(@JvmField val maxAgeMillis: Long)

/** The freshness the configuration asks of a location and a public ip: both the location's. */
val SdkConfig.freshness: Freshness
    get() = Freshness(locationConfig, PublicIpConfig(locationConfig.freshnessTimeInMillis))
