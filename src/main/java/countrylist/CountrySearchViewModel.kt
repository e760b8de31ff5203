package countrylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CatalogItem
import app.db.entity.DaoSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SearchSuccess

/**
 * The world screen's countries: those shown in the list, other than the current country
 * ([countryCode]), that have visible stations, by name. Loaded once, when the view model is made.
 */
class CountrySearchViewModel(
    private val session: DaoSession,
    private val countryCode: String
) : ViewModel() {

    private val countries = MutableLiveData<LoadState<List<CatalogItem>>>(LoadingState)

    /** Loading, then the countries once loaded, or the error. */
    val serverDrivenData: LiveData<LoadState<List<CatalogItem>>> get() = countries

    init {
        viewModelScope.launch(Dispatchers.IO) {
            countries.postValue(
                try {
                    SearchSuccess(loadCountries())
                } catch (e: Exception) {
                    ErrorState(e)
                }
            )
        }
    }

    private fun loadCountries(): List<CatalogItem> {
        val cursor = session.database.rawQuery(
            "SELECT co.id, co.name, COUNT(r.id)\n" +
                "FROM country co\n" +
                "INNER JOIN radio r ON r.country=co.id AND NOT r.hidden\n" +
                "WHERE co.show_in_list AND co.code!=?\n" +
                "GROUP BY co.id, co.name\n" +
                "ORDER BY co.name ASC",
            arrayOf(countryCode)
        )
        try {
            val items = ArrayList<CatalogItem>()
            while (cursor.moveToNext()) {
                items.add(CatalogItem(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)))
            }
            return items
        } finally {
            cursor.close()
        }
    }
}
