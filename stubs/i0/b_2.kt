// Compile-time stand-in for DataStore's internal preferences-store delegate (`b_2`) whose file
// name (`a`) app/callbacks/SearchResultsAction.kt's type 28 reads. The app never constructs
// SearchResultsAction with type 28: nothing here runs.
package i0

/** Stand-in; see the top of this file. */
class b_2 {
    val a: String
        get() = throw UnsupportedOperationException("DataStore internal: not reachable from the app")
}
