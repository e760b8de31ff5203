// Compile-time stand-in for MediaRouter's route selector, which app/media/AdCueTimeline.java's
// category builder (a copy of the selector's builder, which the app never constructs) builds:
// nothing here runs.
package routing

import android.os.Bundle

/** Stand-in for a route selector. */
class CategoryInfo(categories: List<String>?, bundle: Bundle) {
    init {
        throw UnsupportedOperationException("MediaRouter internal: not reachable from the app")
    }

    companion object {
        /** Neutral value: the empty selector is never read. */
        @JvmField
        val EMPTY: CategoryInfo? = null
    }
}
