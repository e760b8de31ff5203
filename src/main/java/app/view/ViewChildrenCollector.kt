package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

/**
 * Emit a view and all its descendants.
 */
suspend fun SequenceScope<View>.collectViewChildren(view: View) {
    // The view itself is yielded first; a plain view yields nothing more.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
