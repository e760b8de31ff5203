/*
 * Reads interstitial settings through the base class under the "interstitial" key. After each
 * config load, it maps the optional "a_data" object onto RefStringConfigAdNetworksDetails using
 * getGson().
 */
package p.haeg.ads

import com.appharbr.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails
import org.json.JSONObject

class InterstitialAdNetworkConfig(config_: JSONObject) :
    AdNetworkConfigBase(config_, "interstitial") {
    /**
     * Set only by parseAdditionalData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var additionalData: RefStringConfigAdNetworksDetails

    override fun onConfigLoaded() {
        // Base handling runs first, then a_data is read from the config.
        super.onConfigLoaded()
        parseAdditionalData()
    }

    fun parseAdditionalData() {
        val config = getJsonConfig()
        val additionalData = config?.optJSONObject("a_data")
        // A local of the same name shadows this property, hence this.; a missing config or a_data
        // gives a default-constructed instance rather than null.
        this.additionalData =
            (if (config != null && additionalData != null) getGson().fromJson(
                additionalData.toString(),
                RefStringConfigAdNetworksDetails::class.java
            )
            else null)
                ?: RefStringConfigAdNetworksDetails()
    }
}
