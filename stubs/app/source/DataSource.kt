// Compile-time stand-ins for Media3's data source open with its options and result that
// billing/DataReasonCodes.kt's filtering source case (never constructed by the app) copies.
package app.source

import android.net.Uri

interface DataSource {
    fun openWithSpans(uri: Uri, options: app.input.InputOptions): Any
}
