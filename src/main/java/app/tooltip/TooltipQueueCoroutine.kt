/*
 * Picks the remote-configured tooltip meant for the current session and, if it may still show,
 * launches its display on the main dispatcher.
 */
package app.tooltip

import app.ads.AdsConfig
import com.skydoves.balloon.BalloonPersistence
import app.screens.menu.parseTooltips
import app.tooltip2.TooltipData
import com.tordato.countryradios.screens.main.MainActivity
import com.google.common.util.concurrent.c_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TooltipQueueCoroutine(
    private val adsConfig: AdsConfig,
    private val activity: MainActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        val version = c_2.j().e().version
        val value = FirebaseRemoteConfig.getInstance().getValue("TOOLTIPS")
        // Only values of source 1 or 2 are parsed; anything else or a parse failure gives no tooltips.
        val tooltips: List<TooltipData> =
            if (value.source == 1 || value.source == 2) {
                runCatching { parseTooltips(value.asString()) }.getOrDefault(emptyList())
            } else {
                emptyList()
            }
        // Only the first match counts: with version 3 and two items for session 3, the earlier one
        // in the parsed list is shown and the other never is.
        tooltips.firstOrNull { it.showOnSessionNumber == version }?.let { item ->
            val prefKey = item.tooltipPrefKey()
            val context = activity
            val persistence = BalloonPersistence.getInstance(context.applicationContext)
            if (persistence.shouldShowUp(prefKey, 1)) {
                // The count is checked here before launching, and again inside
                // TooltipDisplayCoroutine, which runs on Main because it touches views.
                scope.launch(Dispatchers.Main) {
                    TooltipDisplayCoroutine(context, item).run()
                }
            }
        }
    }
}
