/*
 * Runs read-only probes against an SQLite database to decide whether expected data is present. It
 * checks whether a table exists and has rows, whether the settings table holds a positive server
 * timestamp, whether the radio/city join can be queried around a fixed point, and which numeric
 * version the settings row records. Each check opens its own cursor and closes it before
 * returning, so the calls can run in any order. Most checks turn any failure into a fixed answer,
 * while readDatabaseVersion logs the error and rethrows it.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.garlano.mytuner.dataprovider.db.greendao.GDAOSettingsDao

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

import pf.Logger3

object DatabaseChecks {
    @JvmStatic
    fun isTableMissingOrEmpty(database: SQLiteDatabase, table: String): Boolean {
        // LIKE matches ASCII letters case-insensitively and treats % and _ in table as wildcards.
        // A null cursor or any exception counts as missing, which skips the count query.
        val missing = try {
            database.rawQuery(
                "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name LIKE ?",
                arrayOf(table)
            )?.use {
                it.count == 0
            } ?: true
        } catch (_: Exception) {
            true
        }
        if (missing) return true
        return try {
            // Single quotes in the name are doubled so it stays one quoted token. A null cursor,
            // no row, a zero count or any exception all give true.
            database.rawQuery("SELECT COUNT(*) FROM '${table.replace("'", "''")}'", null)?.use {
                !it.moveToFirst() || it.getInt(0) == 0
            } ?: true
        } catch (_: Exception) {
            true
        }
    }

    @JvmStatic
    fun hasServerTimestamp(database: SQLiteDatabase): Boolean {
        val columns = arrayOf(GDAOSettingsDao.Properties.Value.columnName)
        val selection = GDAOSettingsDao.Properties.Key.columnName + "=?"
        val selectionArgs = arrayOf("setting_key.server_timestamp")
        return runCatching {
            database.query("settings", columns, selection, selectionArgs, null, null, null, null).use {
                // True only when a settings row with that key exists and its value, read as a
                // long, is above zero. No row, zero, or any exception gives false.
                it.moveToFirst() && it.getLong(0) > 0
            }
        }.getOrDefault(false)
    }

    @JvmStatic
    fun hasNearbyRadios(database: SQLiteDatabase): Boolean {
        val deviation = 20.0
        val lat = 41.1585100
        val lon = -8.6336090

        var cursor: Cursor? = null
        try {
            // Only the latitude bounds are clamped to the valid range. With the fixed point the
            // box is 21.15851 to 61.15851 in latitude and -28.633609 to 11.366391 in longitude.
            val latMin = max(lat - deviation, -90.0)
            val latMax = min(lat + deviation, 90.0)
            // Weight of the longitude distance: cos² of the latitude
            val lon2Min = cos(Math.toRadians(lat)).pow(2.0)

            // ?5 to ?7 are reused in ORDER BY. Rows sort by the squared latitude difference plus
            // the squared longitude difference times the weight (about 0.567 at this latitude),
            // then by r.ord, and at most 20 rows are returned.
            cursor = database.rawQuery(
                "SELECT r.id, c.name || CASE WHEN rc.frequency!='' THEN ' - ' || rc.frequency ELSE '' END\n" +
                        "         FROM radio r\n" +
                        "         INNER JOIN radios_cities rc ON rc.radio=r.id\n" +
                        "         INNER JOIN city c ON rc.city=c.id\n" +
                        "         WHERE NOT r.hidden\n" +
                        "             AND c.latitude>?1\n" +
                        "             AND c.latitude<?2\n" +
                        "             AND c.longitude>?3\n" +
                        "             AND c.longitude<?4\n" +
                        "         ORDER BY (ABS(?5-c.latitude) * ABS(?5-c.latitude)) + (ABS(?6-c.longitude) * ABS(?6-c.longitude)) * ?7 ASC, r.ord ASC\n" +
                        "         LIMIT 20",
                arrayOf(
                    latMin.toString(),
                    latMax.toString(),
                    (lon - deviation).toString(),
                    (lon + deviation).toString(),
                    lat.toString(),
                    lon.toString(),
                    lon2Min.toString()
                )
            )
            cursor.moveToFirst()
            // The result reflects that the query ran and the cursor was positioned, not how many
            // rows matched. Any exception is logged and leads to false after finally closes the
            // cursor.
            return true
        } catch (exception: Exception) {
            Logger3.log("Error validation Geolocation")
            exception.printStackTrace()
        } finally {
            cursor?.close()
        }
        return false
    }

    @JvmStatic
    fun readDatabaseVersion(database: SQLiteDatabase): Int {
        var cursor: Cursor? = null
        return try {
            val query = "SELECT value FROM settings WHERE key LIKE 'setting_key.database_version'"
            cursor = database.rawQuery(query, null)
            cursor.moveToFirst()
            // If no row matches, getString throws here. The exception is logged and rethrown.
            val string = cursor.getString(0)
            val split = string.split(".")
            var version = 0
            // At least three dot-separated parts are folded in base 1000, with missing parts
            // counted as zero: "1.2" gives 1002000 and "1.2.3" gives 1002003. A non-numeric part
            // throws NumberFormatException.
            for (i in 0 until max(3, split.size)) {
                version *= 1000
                version += split.getOrNull(i)?.toInt() ?: 0
            }
            version
        } catch (exception: Exception) {
            Logger3.error(exception, "Unexpected error while retrieving version")
            throw exception
        } finally {
            cursor?.close()
        }
    }
}
