package regionslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads3.RadioApplication
import app.counts.NamedStationsCount
import app.db.entity.DaoSession
import com.google.common.util.concurrent.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The regions of the current country (its states in the database), each with the number of its
 * visible stations. States without a visible station are left out; the list is ordered by name.
 * Loaded once, when the view model is made.
 */
class RegionsListViewModel(
    private val session: DaoSession,
    private val countryCode: String
) : ViewModel() {

    private val regionsData = MutableLiveData<List<NamedStationsCount>>()

    /** The regions, posted once loaded. */
    val regions: LiveData<List<NamedStationsCount>> get() = regionsData

    init {
        viewModelScope.launch(Dispatchers.IO) {
            regionsData.postValue(loadRegions())
        }
    }

    private fun loadRegions(): List<NamedStationsCount> {
        val cursor = session.database.rawQuery(
            "SELECT s.id, s.name, COUNT(DISTINCT r.id)\n" +
                "FROM state s\n" +
                "INNER JOIN country co ON s.country=co.id\n" +
                "INNER JOIN city c ON c.state=s.id\n" +
                "INNER JOIN radios_cities rc ON rc.city=c.id\n" +
                "INNER JOIN radio r ON rc.radio=r.id\n" +
                "WHERE NOT r.hidden AND co.code=?\n" +
                "GROUP BY s.id, s.name\n" +
                "ORDER BY s.name ASC",
            arrayOf(countryCode)
        )
        try {
            val regions = ArrayList<NamedStationsCount>()
            while (cursor.moveToNext()) {
                regions.add(NamedStationsCount(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)))
            }
            return regions
        } finally {
            cursor.close()
        }
    }

    companion object {
        /** Makes the view model for the application's database and the current country. */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RegionsListViewModel(RadioApplication.instance.daoSession(), d_2.j(false)) as T
        }
    }
}
