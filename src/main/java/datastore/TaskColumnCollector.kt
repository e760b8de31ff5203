package datastore

import android.database.Cursor

/**
 * Adds the current row's value of one column to [into]; it is called once per row of a DISTINCT
 * query, whose one column comes first. Kinds 0 and 2 collect task_id, 1 and 3 task_name.
 */
class TaskColumnCollector(
    private val table: TaskResultsTable,
    private val into: ArrayList<in String>,
    private val kind: Int,
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        cursor.getString(0)?.let { into.add(it) }
    }
}
