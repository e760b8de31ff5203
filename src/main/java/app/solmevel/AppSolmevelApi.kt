package app.solmevel

import android.app.Application
import com.appharbr.sdk.engine.AppSolmevel

/**
 * Sets up the ad-quality SDK with the app's key and the remote [AppSolmevelParams].
 */
object AppSolmevelApi {
    /** A null interstitial limit means none (0 seconds). */
    fun newInstance(application: Application, apiKey: String, params: AppSolmevelParams) {
        AppSolmevel.initialize(application, apiKey, params.muteSound, params.interstitialSecondsLimit ?: 0)
    }
}
