/*
 * Picks one radio for a text query and starts it through playPlayable. A blank query takes a
 * random radio from the 100 closest. Otherwise it searches the database for the first radio, by
 * ascending Ord, in the current country whose name contains every query word.
 */
package app.playback

import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import app.media.playable.MediaIdResolver
import app.media2.Radio

class RadioSearch(
    private val query: String,
    private val presenter: RadioPresenter
) {
    suspend operator fun invoke() {
        val q = query
        val vm = presenter

        val searchRadio = if (q.isBlank()) {
            // randomOrNull gives null on an empty list, and then nothing is played.
            vm.appContentRepository.radioRepository.closestRadios(100).randomOrNull()
        } else {
            val daoSession = com.google.common.util.concurrent.c_2.j().daoSession
            val country = com.google.common.util.concurrent.d_2.i()
            val queryBuilder = daoSession.radioDao.queryBuilder()
            queryBuilder.orderAsc(GDAORadioDao.Properties.Ord)
            queryBuilder.limit(1)

            // Every word of the query has to match the name, within the current country
            val parts = q.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
            parts.forEach { it ->
                val likePart = "%${it.replace("'", "")}%"
                val countryProp = GDAORadioDao.Properties.Country
                // Each where call adds its conditions, so every word narrows the same query.
                queryBuilder.where(
                    countryProp.eq(country.id),
                    GDAORadioDao.Properties.Name.like(likePart)
                )
            }

            // An empty result becomes null, so no playback starts.
            Radio.wrapAll(queryBuilder.list()).ifEmpty { null }?.get(0)
        }

        searchRadio?.let { foundRadio ->
            val mediaId = MediaIdResolver.parse(foundRadio.mediaID)!!
            vm.playPlayable(mediaId, null, null)
        }
    }
}
