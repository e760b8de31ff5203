package app.deeplink

import com.tordato.countryradios.screens.main.MainActivity
import di.AppComponent
import kotlinx.coroutines.coroutineScope
import tooltip.TooltipLoader

/** Runs the tooltip loader with the app's ads config. */
internal class InitialDataLoad(
    private val activity: MainActivity
) {
    suspend fun run() {
        val adsConfig = AppComponent.getInstance().adsConfig
        // The loader runs in a child scope, so run returns only after everything it launches has
        // finished.
        coroutineScope(TooltipLoader(adsConfig, activity))
    }
}
