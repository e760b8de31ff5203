// Compile-time stand-ins for the Fragment library's internal special-effects classes: a
// transition effect (`n_2`) with its transition implementation (`f`) and transition object (`q`),
// and the runnable (`l`) made for a container, that app/callbacks/SearchResultsAction.kt's type 19
// uses when animating to the start. The app never constructs SearchResultsAction with type 19:
// nothing here runs.
package androidx.fragment.app

import android.view.ViewGroup

/** Stand-in; see the top of this file. */
class n_2 {
    val f: TransitionImpl get() = unreachable()
    val q: Any? get() = unreachable()

    /** Stand-in for the transition implementation; see the top of this file. */
    class TransitionImpl {
        fun d(transition: Any, onStart: Any): Unit = unreachable()
    }
}

/** Stand-in; see the top of this file. */
@Suppress("UNUSED_PARAMETER")
class l(effect: n_2, container: ViewGroup) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Fragment library internal: not reachable from the app")
