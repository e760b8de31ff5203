/*
 * Builds the ad slot setups for banners, mrec slots, custom-size slots, interstitials and natives
 * from the manifest meta-data bundle, and links them to Firebase Remote Config switches for
 * AppSolmevel. The constructor reads each slot id once. The factories get lambdas that read
 * solmevelEnabled and appSolmevelParams on every call, so those two fields are the state shared
 * between updateSolmevelFlags and the waterfalls. updateSolmevelFlags is meant to run once remote
 * config values are available. loadNativeSelection narrows the native waterfall from a
 * comma-separated remote list.
 */
package app.adconfig

import adloader.InterstitialLoaderFactory
import android.app.Application
import android.os.Bundle
import android.os.Handler
import app.ads.configuration.BannerAdsConfiguration
import app.ads.configuration.CustomSize
import app.ads.configuration.InterstitialAdsConfiguration
import app.ads.configuration.SimpleAdsConfiguration
import app.bridge.MultiHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.datasource.ContentProviderDatabaseDataSource
import app.solmevel.AppSolmevelApi
import app.solmevel.AppSolmevelParams
import app.logging.Logger3
import app.amazon.AmazonSlots
import app.threading.HandlerThreadHolder
import factory.BannerLoaderFactory
import com.tordato.countryradios.R
import org.json.JSONObject

/**
 * When metaData is null, every slot id becomes an empty string and hasAdIds is false.
 */
class AdNetworkConfig(val application: Application, metaData: Bundle?) {
    val appKey = "YOUR_APPHARBR_API_KEY"
    /**
     * Set only inside updateSolmevelFlags. Once a call finds AppSolmevel enabled, this is assigned
     * before the call returns, so lambdas that check solmevelEnabled first find it set.
     */
    private lateinit var appSolmevelParams: AppSolmevelParams
    /**
     * Stays false until updateSolmevelFlags enables it. While it is false, every waterfall lambda
     * answers false.
     */
    private var solmevelEnabled = false
    val bannerWaterfall: BannerLoaderFactory
    val bannerWaterfallPremium: BannerLoaderFactory
    val hasAdIds: Boolean
    val interstitialConfig: BannerLoaderFactory
    val interstitialWaterfall: InterstitialLoaderFactory
    val nativeWaterfall: ContentProviderDatabaseDataSource
    val nativeConfig: MultiHolder
    /**
     * Reads the ENABLE_APPHARBR switch and, when it is on, the APPHARBR_PARAMS JSON. It stores
     * both for the waterfall lambdas and starts AppSolmevel again when the params change.
     */
    fun updateSolmevelFlags() {
        // A blank key keeps AppSolmevel off whatever the remote config says.
        val solmevelEnabled = if (!appKey.isBlank()) {
            val enabledValue = FirebaseRemoteConfig.getInstance().getValue("ENABLE_APPHARBR")
            // Only values whose source is 1 or 2 are used. A value from any other source counts as
            // unset and gives false.
            if (enabledValue.source == 1 || enabledValue.source == 2) enabledValue.asBoolean() else false
        } else {
            false
        }
        // The local shadows the field. The field is written even when the result is false, so a
        // later call can switch checks off while the old params stay stored.
        this.solmevelEnabled = solmevelEnabled
        // When disabled, appSolmevelParams is left as it was and may still be uninitialized. The
        // waterfall lambdas read it only after checking solmevelEnabled.
        if (!solmevelEnabled) return
        val paramsValue = FirebaseRemoteConfig.getInstance().getValue("APPHARBR_PARAMS")
        val solmevelParamsObject = if (paramsValue.source == 1 || paramsValue.source == 2) {
            // Malformed JSON gives null, which falls back to AppSolmevelParams.DEFAULT. A missing or
            // negative interstitial_seconds becomes null, so -1 and absent mean the same.
            runCatching {
                // For example, {"check_banners":true} gives mute_sound true, check_banners true,
                // check_mrec_banners false and interstitial_seconds null.
                val jsonObject = JSONObject(paramsValue.asString())
                AppSolmevelParams(
                    jsonObject.optBoolean("mute_sound", true),
                    jsonObject.optBoolean("check_banners", false),
                    jsonObject.optBoolean("check_mrec_banners", false),
                    jsonObject.optInt("interstitial_seconds", -1).let { if (it >= 0) it else null },
                )
            }.getOrNull()
        } else {
            null
        }
        // The local params are compared with the stored ones and captured by the posted task
        // below.
        val appSolmevelParams = solmevelParamsObject ?: AppSolmevelParams.DEFAULT
        // AppSolmevel is set up again only on the first call or when the parsed params change.
        // Repeated calls with equal params do nothing more.
        if (!this::appSolmevelParams.isInitialized ||
            this.appSolmevelParams != appSolmevelParams
        ) {
            this.appSolmevelParams = appSolmevelParams
            if (appKey.isNotEmpty()) {
                // AppSolmevel is set up on the background handler thread
                Handler(HandlerThreadHolder.handlerThread.value.looper).post {
                    AppSolmevelApi.newInstance(application, appKey, appSolmevelParams)
                }
            }
        }
    }

    /**
     * Splits the HUAWEI_ADS_SELECT_NATIVES_V2 string into trimmed, non-empty names and hands them
     * to the native waterfall's pending-list filter.
     */
    fun loadNativeSelection() {
        val configManager = FirebaseRemoteConfig.getInstance()
        try {
            val configuredNatives = configManager
                .getString("HUAWEI_ADS_SELECT_NATIVES_V2")
                .split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            // For example, " admob_premium, ,admob" becomes [admob_premium, admob]. An empty
            // remote string passes an empty list.
            nativeWaterfall.filterPendingList(ArrayList(configuredNatives))
        } catch (ex: Exception) {
            // Any exception is only logged, and the caller gets no signal.
            Logger3.d(ex, "Error selecting natives")
        }
    }

    companion object {
        /**
         * In all three default orders, the premium network comes ahead of the plain one.
         */
        val defaultFullscreenNetworksOrder = listOf("admob_premium", "admob")
        val defaultBannerNetworksOrder = listOf("admob_premium", "admob")
        val defaultNativeNetworksOrder = listOf(
        "admob_premium",
        "admob",
        )
    }

    init {
        // Each slot id is looked up in metaData under the key named by a string resource. A
        // missing key or a null bundle gives "".
        bannerWaterfall = BannerLoaderFactory(
            listOf(
                BannerAdsConfiguration(
                    "admob_premium",
                    metaData?.getString(application.getString(R.string.admob_premium_banner_slot)) ?: "",
                    null,
                    "Tordato_SlotGroup_Banners_Premium",
                ),
                BannerAdsConfiguration(
                    "admob",
                    metaData?.getString(application.getString(R.string.admob_banner_slot)) ?: "",
                    null,
                    "Tordato_SlotGroup_Banners",
                ),
            ),
            defaultBannerNetworksOrder,
            {
                // These lambdas read the current fields on each call, so later updateSolmevelFlags
                // calls take effect without rebuilding the configs.
                if (solmevelEnabled) {
                    appSolmevelParams.checkBanners
                } else {
                    false
                }
            },
            false,
        )
        // Uses the mrec slot ids with the same check_banners gate as bannerWaterfall, and passes
        // true as the last argument.
        bannerWaterfallPremium = BannerLoaderFactory(
            listOf(
                BannerAdsConfiguration(
                    "admob_premium",
                    metaData?.getString(application.getString(R.string.admob_premium_mrec_slot)) ?: "",
                    null,
                    "Tordato_SlotGroup_Banners_Premium",
                ),
                BannerAdsConfiguration(
                    "admob",
                    metaData?.getString(application.getString(R.string.admob_mrec_slot)) ?: "",
                    null,
                    "Tordato_SlotGroup_Banners",
                ),
            ),
            defaultBannerNetworksOrder,
            {
                if (solmevelEnabled) {
                    appSolmevelParams.checkBanners
                } else {
                    false
                }
            },
            true,
        )
        // True only when both mrec slot ids are present and non-blank. For example, a missing
        // premium key makes the first test null == false, which is false, so hasAdIds is false.
        hasAdIds = metaData?.getString(application.getString(R.string.admob_premium_mrec_slot))?.let { it.isBlank() } == false &&
            metaData?.getString(application.getString(R.string.admob_mrec_slot))?.let { it.isBlank() } == false
        // Custom-size slots, each with a fresh CustomSize and no slot group. This one is gated by
        // check_mrec_banners instead of check_banners.
        interstitialConfig = BannerLoaderFactory(
            listOf(
                BannerAdsConfiguration(
                    "admob_premium",
                    metaData?.getString(application.getString(R.string.admob_premium_custom_size_slot)) ?: "",
                    CustomSize(),
                    null,
                ),
                BannerAdsConfiguration(
                    "admob",
                    metaData?.getString(application.getString(R.string.admob_custom_size_slot)) ?: "",
                    CustomSize(),
                    null,
                ),
            ),
            defaultBannerNetworksOrder,
            {
                if (solmevelEnabled) {
                    appSolmevelParams.checkMrecBanners
                } else {
                    false
                }
            },
            false,
        )
        // Only the admob entry carries a third id, taken from AmazonSlots. The provider here is
        // the raw enabled flag, with no params check.
        interstitialWaterfall = InterstitialLoaderFactory(
            items = listOf(
                InterstitialAdsConfiguration(
                    "admob_premium",
                    metaData?.getString(application.getString(R.string.admob_premium_interstitial_slot)) ?: "",
                    null,
                ),
                InterstitialAdsConfiguration(
                    "admob",
                    metaData?.getString(application.getString(R.string.admob_interstitial_slot)) ?: "",
                    AmazonSlots.interstitialSlotId,
                ),
            ),
            defaultNetworksOrder = defaultFullscreenNetworksOrder,
            enabledProvider = { solmevelEnabled },
        )
        // defaultNativeNetworksOrder is passed for both order arguments.
        nativeWaterfall = ContentProviderDatabaseDataSource(
            listOf(
                SimpleAdsConfiguration(
                    "admob_premium",
                    metaData?.getString(application.getString(R.string.admob_premium_native_slot)) ?: "",
                ),
                SimpleAdsConfiguration(
                    "admob",
                    metaData?.getString(application.getString(R.string.admob_native_slot)) ?: "",
                ),
            ),
            defaultNativeNetworksOrder,
            defaultNativeNetworksOrder,
            { solmevelEnabled },
        )
        // Holds the admob plugin app id from metaData, not an ad slot.
        nativeConfig = MultiHolder(
            SimpleAdsConfiguration(
                "admob",
                metaData?.getString(application.getString(R.string.admob_plugin_app_id)) ?: "",
            ),
        )
    }
}
