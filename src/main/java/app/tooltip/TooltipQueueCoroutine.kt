package app.tooltip

import app.ads.AdsConfig
import app.balloon.GoogleConsentManager
import app.contract.ConfigManager
import app.contract.TooltipsParser
import app.tooltip2.TooltipData
import com.tordato.countryradios.screens.main.MainActivity
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TooltipQueueCoroutine(
    private val adsConfig: AdsConfig,
    private val activity: MainActivity,
) {
    /**
     * Picks the first tooltip whose showOnSessionNumber equals the current version and shows it on
     * the main thread unless it was already shown.
     */
    suspend fun run(scope: CoroutineScope) {
        val version = c_2.j().e().version
        val value = ConfigManager.getInstance().handler.getValue("TOOLTIPS")
        // Only values of source 1 or 2 are parsed; anything else or a parse failure gives no tooltips.
        val tooltips: List<TooltipData> =
            if (value.source == 1 || value.source == 2) {
                runCatching { TooltipsParser.parse(value.asString()) }.getOrDefault(emptyList())
            } else {
                emptyList()
            }
        // Only the first match counts; later tooltips with the same number are ignored.
        tooltips.firstOrNull { it.showOnSessionNumber == version }?.let { item ->
            val prefKey = item.tooltipPrefKey()
            val context = activity
            GoogleConsentManager.getBalloonInstance(context.applicationContext)
            val showedUp =
                GoogleConsentManager.sharedPreferenceManager
                    .getInt("SHOWED_UP$prefKey", 0)
            // Checked here as well, so no main-thread job is launched for a tooltip already shown.
            if (showedUp < 1) {
                // The display touches views, so it must run on the main dispatcher.
                scope.launch(Dispatchers.Main) {
                    TooltipDisplayCoroutine(context, item).run()
                }
            }
        }
    }
}
