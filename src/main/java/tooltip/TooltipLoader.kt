package tooltip

import app.ads.AdsConfig
import app.tooltip.TooltipQueueCoroutine
import com.tordato.countryradios.screens.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the main screen's tooltip for the current session, as a coroutine block: the work of
 * [TooltipQueueCoroutine].
 */
class TooltipLoader(
    private val adsConfig: AdsConfig,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TooltipQueueCoroutine(adsConfig, activity).run(scope)
    }
}
