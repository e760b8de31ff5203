package T4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the radios database "ituner.sqlite". Its tables come with the bundled copy that
 * createDaoSession puts in place before, so creating and upgrading add nothing.
 */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "ituner.sqlite", null, 1050000) {
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
