package requests

import com.google.android.gms.ads.AdRequest

/**
 * The last step of building a banner or interstitial request, after the loader has added its
 * network extras. The code sets nothing more on a request here, so the builder is handed back as
 * it is.
 */
object AdRequestConfigurator {
    @JvmStatic
    fun configure(builder: AdRequest.Builder): AdRequest.Builder = builder
}
