package app.search

import app.ads3.RadioApplication
import app.json.ConsentSnapshot
import app.config.AppConfig
import androidx.core.os.ConfigurationCompat
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.google.common.util.concurrent.c_2
import com.google.common.util.concurrent.d_2
import text.StringUtils

/**
 * Executes the api call to get search results
 */
object SearchRepository {

    @kotlin.jvm.JvmStatic
    val localeTag: String
        get() {
            val application = RadioApplication.instance
            // Uses the first locale of the current configuration. Locale.toString gives the
            // underscore form, such as "en_US".
            val locale = ConfigurationCompat.getLocales(c_2.j().resources.configuration).get(0)!!
            return locale.toString()
        }

    /**
     * Searches the provided [searchText] and returns any results matching it.
     * @param searchText The string to search for
     * @param searchUUID An optional search identifier passed on to the api
     * @return the search results matching the provided [searchText], or null when the api returns none
     */
    fun search(searchText: String, searchUUID: String?): ConsentSnapshot? {
        // A blank query returns an empty result without calling the api.
        if (StringUtils.isBlank(searchText))
            return ConsentSnapshot(null, emptyList<Any>(), emptyList<Any>(), 3)
        // Runs of whitespace collapse to a single space, so "rock  \n fm" becomes "rock fm".
        // Leading and trailing whitespace is collapsed, not trimmed.
        val spacedQuery =
            searchText.replace("\\s+".toRegex(), " ")
        val clientInfo = d_2.j(false)
        val result = RadioApi.searchAll(
            spacedQuery,
            AppConfig.appCodename,
            clientInfo,
            localeTag,
            searchUUID
        )
        return if (result != null)
            ConsentSnapshot(
                result.searchUuid,
                result.stations,
                result.podcasts,
                3
            )
        else
            null
    }
}
