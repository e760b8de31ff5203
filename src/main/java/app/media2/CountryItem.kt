package app.media2

import app.db.entity.Country
import app.db.entity.DaoSession
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao

/**
 * A country as the lists see it: its stored row (entity).
 */
class CountryItem(val entity: Country) {

    fun getId(): Long = entity.id

    /** The stored row; the same as [entity]. */
    val country: Country get() = entity
    /** The country's id, which its radios name as their country. */
    fun getCountryId(): Long = entity.id

    /** The same as [getId], as a property. */
    @get:JvmName("idValue")
    val id: Long
        get() = entity.id

    companion object {

        /** The country whose code is [code], or null when no row has it. */
        @JvmStatic
        fun find(session: DaoSession, code: String): CountryItem? {
            val row = session.countryDao.queryBuilder()
                .where(GDAOCountryDao.Properties.Code.eq(code))
                .limit(1)
                .list()
                .firstOrNull() as Country?
            return row?.let { CountryItem(it) }
        }

        /** The same as [fromEntities]. */
        @JvmStatic
        fun wrapElements(rows: List<*>): ArrayList<CountryItem> = fromEntities(rows)

        /** Wraps each stored row, in the list's order. */
        @JvmStatic
        fun fromEntities(rows: List<*>): ArrayList<CountryItem> {
            val countries = ArrayList<CountryItem>(rows.size)
            for (row in rows) {
                countries.add(CountryItem(row as Country))
            }
            return countries
        }
    }
}
