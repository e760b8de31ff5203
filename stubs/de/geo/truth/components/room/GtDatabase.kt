// Stand-in for the geo-truth location SDK's database (the SDK is not served here): an SQLite file
// of the app holding the SDK's geohash records.
package de.geo.truth.components.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.location.GeoHashData

/** The SDK's local database: the geohash records its service keeps ([insert]). */
class GtDatabase(context: Context) : SQLiteOpenHelper(context, "gt-database", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE geo_hash (id INTEGER PRIMARY KEY AUTOINCREMENT, geo_hash_requested TEXT, " +
                "geo_hash TEXT, created_at INTEGER NOT NULL, postal_code TEXT)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Stores [record] under a new id, which it returns. */
    fun insert(record: GeoHashData): Long = writableDatabase.insert("geo_hash", null, ContentValues().apply {
        put("geo_hash_requested", record.geoHashRequested)
        put("geo_hash", record.geoHash)
        put("created_at", record.createdAt)
        put("postal_code", record.postalCode)
    })
}
