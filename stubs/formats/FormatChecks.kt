// Compile-time stand-in for Media3's check whether a format's codec may be fed synchronously (a
// package-private check of the asynchronous adapter factory), as app/rules/ServiceHelper.kt's
// createAdapter (its kind 3) calls it. The app never constructs that kind: nothing here runs.
package formats

/** Stand-in; see the top of this file. */
object FormatChecks {
    @JvmStatic
    fun supportsSyncQueueing(mimeType: String?): Boolean =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
