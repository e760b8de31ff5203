package tasks

import android.content.ContentValues
import datastore.ClearableTable
import datastore.DatabaseTable
import datastore.TaskResultsTable

/** Reads and writes the diagnostics SDK's tables in its own SQLite database. */
interface DatabaseSource {
    fun insert(databaseTable: DatabaseTable, contentValues: ContentValues)

    /** Rows whose columns equal the values pairwise, ordered by id. */
    fun query(databaseTable: DatabaseTable, columns: List<String>, values: List<String>): ArrayList<Any?>

    fun findById(databaseTable: DatabaseTable, id: Long): Any?

    fun update(databaseTable: DatabaseTable, contentValues: ContentValues, id: Long): Long

    fun deleteByIds(databaseTable: DatabaseTable, ids: List<Long>): Int

    fun delete(databaseTable: DatabaseTable, column: String, values: List<String>): Int

    fun clear(table: ClearableTable): Int

    /** Deletes the job results stamped before [timeInMillis]. */
    fun trimJobResults(table: TaskResultsTable, timeInMillis: Long): Int

    fun getTaskIds(table: TaskResultsTable, columns: List<String>, values: List<String>): ArrayList<Any?>

    fun getTaskNames(table: TaskResultsTable): ArrayList<Any?>
}
