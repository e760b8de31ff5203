/*
 * Finds up to 60 visible radios broadcasting from cities near the user's location, nearest first.
 * It builds a box of 20 degrees around the location and queries radio, radios_cities and city with
 * raw SQL. When the box touches or crosses the ±180 meridian, a second longitude range is added.
 * Each returned id is then loaded through one reused greenDAO query and wrapped with its city
 * label into a Radio.
 */
package app.content

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.media2.Radio
import billing.RadioRepository
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.google.common.util.concurrent.c_2
import app.config.Config
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class ClosestRadios(
    val helper: RadioRepository,
    val userContent: Clock,
) {
    fun closestRadios(): List<Radio> {
        // The location provider has to be set before the location is read
        helper.delegate as Config
        val location = Config.getUserLocation() ?: return emptyList()

        val session = c_2.j().databaseHelper
        val longitude = location.longitude
        var minLongitude = longitude - 20.0
        var maxLongitude = longitude + 20.0
        val database = session.database
        val latitude = location.latitude
        // The single-range query runs only when both longitude bounds lie strictly inside ±180;
        // longitude 160, for example, gives a max of exactly 180 and goes to the other branch.
        val cursor: Cursor? = if (minLongitude > -180.0 && maxLongitude < 180.0) {
            val maxLatitude = min(latitude + 20.0, 90.0)
            val minLatitude = max(latitude - 20.0, -90.0)
            val boundedMaxLongitude = min(maxLongitude, 180.0)
            val boundedMinLongitude = max(minLongitude, -180.0)
            // The squared cosine of the latitude scales squared longitude differences in the ORDER
            // BY, so a degree of longitude counts less away from the equator; at latitude 60 the
            // factor is 0.25.
            val longitudeScale = cos(Math.toRadians(latitude)).pow(2.0)
            // Positions here match the numbered parameters ?1 to ?8, and 60 fills LIMIT ?8, the
            // most rows returned.
            val args = arrayOf(
                minLatitude.toString(),
                maxLatitude.toString(),
                boundedMinLongitude.toString(),
                boundedMaxLongitude.toString(),
                latitude.toString(),
                longitude.toString(),
                longitudeScale.toString(),
                60.toString()
            )
            (database.delegate as SQLiteDatabase).rawQuery(
                "SELECT r.id, c.name || CASE WHEN rc.frequency!='' THEN ' - ' || rc.frequency ELSE '' END\n" +
                    "FROM radio r\n" +
                    "INNER JOIN radios_cities rc ON rc.radio=r.id\n" +
                    "INNER JOIN city c ON rc.city=c.id\n" +
                    "WHERE NOT r.hidden\n" +
                    "    AND c.latitude>?1\n" +
                    "    AND c.latitude<?2\n" +
                    "    AND c.longitude>?3\n" +
                    "    AND c.longitude<?4\n" +
                    "ORDER BY (ABS(?5-c.latitude) * ABS(?5-c.latitude)) + (ABS(?6-c.longitude) * ABS(?6-c.longitude)) * ?7 ASC, r.ord ASC\n" +
                    "LIMIT ?8",
                args
            )
        } else {
            val maxLatitude = min(latitude + 20.0, 90.0)
            val minLatitude = max(latitude - 20.0, -90.0)
            val wrappedMaxLongitude: Double
            val wrappedMinLongitude: Double
            // Split the longitude range in two where it crosses the antimeridian
            if (maxLongitude > 180.0) {
                wrappedMaxLongitude = 180.0
                maxLongitude -= 360.0
                wrappedMinLongitude = minLongitude
                minLongitude = -180.0
            } else if (minLongitude < -180.0) {
                wrappedMinLongitude = minLongitude + 360.0
                minLongitude = -180.0
                wrappedMaxLongitude = 180.0
            } else {
                wrappedMaxLongitude = maxLongitude
                wrappedMinLongitude = minLongitude
            }
            val longitudeScale = cos(Math.toRadians(latitude)).pow(2.0)
            // These match ?1 to ?10, with ?3–?4 and ?5–?6 as the two longitude ranges checked
            // inclusively by BETWEEN. The ORDER BY takes the shorter way round, so 170 against
            // -175 counts as 15 degrees, not 345.
            val args = arrayOf(
                minLatitude.toString(),
                maxLatitude.toString(),
                minLongitude.toString(),
                maxLongitude.toString(),
                wrappedMinLongitude.toString(),
                wrappedMaxLongitude.toString(),
                latitude.toString(),
                longitude.toString(),
                longitudeScale.toString(),
                60.toString()
            )
            (database.delegate as SQLiteDatabase).rawQuery(
                "SELECT r.id, c.name || CASE WHEN rc.frequency!='' THEN ' - ' || rc.frequency ELSE '' END\n" +
                    "FROM radio r\n" +
                    "INNER JOIN radios_cities rc ON rc.radio=r.id\n" +
                    "INNER JOIN city c ON rc.city=c.id\n" +
                    "WHERE NOT r.hidden\n" +
                    "    AND c.latitude>?1\n" +
                    "    AND c.latitude<?2\n" +
                    "    AND (c.longitude BETWEEN ?3 AND ?4 OR c.longitude BETWEEN ?5 AND ?6) \n" +
                    "ORDER BY (ABS(?7 - c.latitude) * ABS(?7 - c.latitude)) + (MIN(ABS(?8 - c.longitude), 360 - ABS(?8 - c.longitude)) * MIN(ABS(?8 - c.longitude), 360 - ABS(?8 - c.longitude))) * ?9 ASC, r.ord ASC\n" +
                    "LIMIT ?10",
                args
            )
        }

        if (cursor == null) {
            throw RuntimeException("getClosest() radio can't return null!")
        }

        try {
            // Built once with a placeholder id of 0, then rebound for each row through
            // setParameter.
            val query = session.radioDao.queryBuilder()
                .where(GDAORadioDao.Properties.Id.eq(0))
                .build()
            cursor.moveToFirst()
            // Keeps the distance order of the rows and drops any Radio equal to one already added.
            val radios = LinkedHashSet<Radio>()
            while (!cursor.isAfterLast) {
                val radioId = cursor.getLong(0)
                val name = cursor.getString(1)
                query.setParameter(0, radioId)
                val entity = query.unique()
                if (entity != null) {
                    radios.add(Radio(entity, name))
                }
                cursor.moveToNext()
            }
            return ArrayList(radios)
        } finally {
            // Runs on return and on any exception thrown while reading rows.
            cursor.close()
        }
    }
}
