/*
 * Picks a random related station and starts playing it. It gathers the genre ids of the given
 * station from the radio-genre table, then queries visible stations in the same country that share
 * any of those genres. Stations marked "UNAVAILABLE" are dropped, and one of the rest is played
 * through the controller.
 */
package app.playback

import app.ads3.RadioApplication
import app.db.entity.RadioGenre
import app.media2.Radio
import app.media.playable.RadioId
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import kotlinx.coroutines.CoroutineScope

class PickRandomStationJob(
        private val station: Radio,
        private val controller: RadioPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val radios: List<Radio>
        with(RadioApplication.instance.daoSession()) {
            val stationId = station.radioId
            // Throws if the station has no country id, so a station without a country never
            // reaches the query.
            val country = station.entity.countryId!!
            val ids = mutableListOf<Long>()

            radioGenreDao.queryBuilder()
                    .where(GDAORadioGenreDao.Properties.Radio.eq(stationId))
                    .list()
                    .forEach {
                        ids.add((it as RadioGenre).genreId)
                    }

            // The join below can return one row per matching genre, so distinct() keeps each
            // station once. The limit of 5 is applied in the query, before the status filter, so
            // fewer than 5 candidates may remain.
            val query = radioDao.queryBuilder()
                    .distinct()
                    .where(
                            GDAORadioDao.Properties.Hidden.eq(false),
                            GDAORadioDao.Properties.Id.notEq(stationId),
                            GDAORadioDao.Properties.Country.eq(country)
                    )
                    .orderAsc(GDAORadioDao.Properties.Ord)
                    .limit(5)
            query.join(GDAORadioDao.Properties.Id, RadioGenre::class.java, GDAORadioGenreDao.Properties.Radio)
                    .where(GDAORadioGenreDao.Properties.Genre.`in`(*ids.toTypedArray()))
            radios = Radio.fromEntities(query.list()).filterNot { it.entity.status == "UNAVAILABLE" }
        }

        // With no candidates, randomOrNull() returns null and nothing is played.
        val winner = radios.randomOrNull()
        winner?.run {
            controller.playPlayable(RadioId(radioId), null, null)
        }
    }
}
