/*
 * Logs at debug level, collects the database helper, app codename, version name and stored
 * referrer source, then sends them together through RadioApi.sendStats.
 */
package app.sync

import app.config.AppConfig
import app.screens.menu.getStringPreference
import com.garlano.ituner.R
import com.garlano.ituner.data.APISyncService
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.google.common.util.concurrent.c_2
import timber.log.Timber

suspend fun updateStatistics(service: APISyncService) {

        Timber.d("updating statistics")

        val databaseHelper = c_2.j().databaseHelper
        val appCodename = AppConfig.appCodename
        val versionName = c_2.j().versionName
        // An unset referrer source preference yields the empty default.
        val source = c_2.j().applicationContext.getStringPreference(R.string.referrer_utm_source, "")

        RadioApi.sendStats(databaseHelper, appCodename, versionName, source)
    }
