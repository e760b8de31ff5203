/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's filter of crash report files.
 */
package filters

import java.io.File
import java.io.FilenameFilter

/** Stand-in for the report file filter of [kind]. */
class ReportFileFilter(kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
