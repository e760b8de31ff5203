// Compile-time stand-ins for ExoPlayer 2's LongArray and Assertions.checkStateNotNull under the
// names that app/location/ListenerAdapter.kt's Matroska element callbacks use. The app never
// constructs a ListenerAdapter over an extractor: nothing here runs.
package app.mediautil

/** Stand-in for ExoPlayer's growable LongArray. */
class ElementList(initialCapacity: Int) {
    fun a(value: Long): Unit = unreachable()
}

/** Stand-in for ExoPlayer's Assertions. */
object StateChecks {
    @JvmStatic
    fun j(reference: Any?): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
