package datastore

import android.content.ContentValues

/** Reads and writes the diagnostics SDK's tables. */
interface DatabaseDataSource {
    fun insert(databaseTable: DatabaseTable, contentValues: ContentValues)

    fun query(databaseTable: DatabaseTable, columnNames: List<String>, whereArgs: List<String>): ArrayList<Any?>

    fun getRowById(databaseTable: DatabaseTable, id: Long): Any?

    fun updateById(databaseTable: DatabaseTable, contentValues: ContentValues, id: Long): Long

    fun deleteById(databaseTable: DatabaseTable, idsToDelete: List<*>): Int

    fun deleteByColumn(databaseTable: DatabaseTable, columnName: String, idsToDelete: List<*>): Int

    fun deleteAll(table: ClearableTable): Int

    /** Deletes the results older than [itemsKeepDuration] milliseconds. */
    fun trimOldRows(table: TaskResultsTable, itemsKeepDuration: Long): Int

    fun queryTaskIds(table: TaskResultsTable, columnNames: List<String>, whereArgs: List<String>): ArrayList<String>

    fun queryTaskNames(table: TaskResultsTable): ArrayList<String>
}
