// Compile-time stand-ins for ExoPlayer's DASH media source internals (the time-offset resolution's
// source and its callback) that the load listener cases of app/diag/CompositeAdapter.kt
// (onLoadCompleted, onLoadError) reach through an app.holder.TaggedHolder delegate. The app
// constructs CompositeAdapter only with a presenter, a layout or a fragment, never with a
// TaggedHolder: nothing here runs.
package app.diag

import app.holder.TaggedHolder

/** Stand-in for the DASH source that waits on the time offset; see the top of this file. */
internal val TaggedHolder.source: Any? get() = unreachable()

/** Stand-in for the DASH source's time-resolved callback; see the top of this file. */
internal fun TaggedHolder.onTimeResolved(): Unit = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
