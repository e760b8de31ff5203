package keyvalue

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/** The diagnostics SDK's database; the subclass that names it creates and upgrades its tables. */
abstract class KeyValueDatabaseHelper(context: Context, name: String, version: Int) :
    SQLiteOpenHelper(context, name, null, version)
