// Compile-time stand-in for Room's query of the modification log, under the name
// app/dispatch5/TaskRunnable.kt's invalidation check builds;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package sqlite

/** Stand-in for the query [sql]. */
class SimpleQuery(sql: String, kind: Int) {
    init {
        throw UnsupportedOperationException("Room internal: not reachable from the app")
    }
}
