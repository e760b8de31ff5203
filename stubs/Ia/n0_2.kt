// Compile-time stand-in for DataStore's internal file lookup (`n0_2.k`: a store's file in the
// app's files directory) that app/callbacks/SearchResultsAction.kt's type 28 calls. The app never
// constructs SearchResultsAction with type 28: nothing here runs.
package Ia

import android.content.Context
import java.io.File

/** Stand-in; see the top of this file. */
object n0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun k(context: Context, fileName: String): File =
        throw UnsupportedOperationException("DataStore internal: not reachable from the app")
}
