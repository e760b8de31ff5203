package datastore

import android.database.Cursor

/**
 * Adds each row's value of one column to [into]: kind 2 collects task_id, kind 3 task_name.
 * The value is read from the cursor's first column, which is the one a DISTINCT query returns.
 */
class TaskColumnCollector(
    private val table: TaskResultsTable,
    private val into: ArrayList<String>,
    private val kind: Int,
) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            cursor.getString(0)?.let { into.add(it) }
        }
    }
}
