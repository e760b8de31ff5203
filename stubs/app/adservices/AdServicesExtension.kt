// Compile-time stand-in for the Privacy Sandbox's ad services extension version check, which
// app/topics/TopicsClient.kt calls. The app never calls TopicsClient: nothing here runs.
package app.adservices

/** Stand-in for the ad services extension version. */
object AdServicesExtension {
    fun version(): Int = throw UnsupportedOperationException("Privacy Sandbox internal: not reachable from the app")
}
