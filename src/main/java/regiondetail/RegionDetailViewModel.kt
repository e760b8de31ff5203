package regiondetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads3.RadioApplication
import app.db.entity.City
import app.db.entity.DaoSession
import app.db.entity.RadioCity
import app.media2.Radio
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import kotlinx.coroutines.Job
import state.ErrorState
import state.LoadState
import state.SearchSuccess

/**
 * A region's stations: the visible stations of the cities of that state, in their order. The
 * screen sets [regionState] to loading and runs [fetchRegion] in [job].
 */
class RegionDetailViewModel(private val session: DaoSession) : ViewModel() {

    /** The running load, cancelled when a new one starts. */
    var job: Job? = null

    /** The load's state: loading, the stations, or the error. */
    val regionState = MutableLiveData<LoadState<List<Radio>>>()

    /** The same as [regionState], as the screen observes it. */
    val region: LiveData<LoadState<List<Radio>>> get() = regionState

    /** Loads the stations of the region (state) [regionId] and posts them, or the error. */
    fun fetchRegion(regionId: Long) {
        try {
            val query = session.radioDao.queryBuilder()
                .distinct()
                .where(GDAORadioDao.Properties.Hidden.eq(false))
                .orderAsc(GDAORadioDao.Properties.Ord)
            val radioCity = query.join(GDAORadioDao.Properties.Id, RadioCity::class.java, GDAORadioCityDao.Properties.Radio)
            query.join(radioCity, GDAORadioCityDao.Properties.City, City::class.java, GDAOCityDao.Properties.Id)
                .where(GDAOCityDao.Properties.State.eq(regionId))
            regionState.postValue(SearchSuccess(Radio.fromEntities(query.list())))
        } catch (e: Exception) {
            regionState.postValue(ErrorState(e))
        }
    }

    companion object {
        /** Makes the view model for the application's database. */
        @JvmStatic
        fun factory(app: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RegionDetailViewModel((app as RadioApplication).daoSession()) as T
        }
    }
}
