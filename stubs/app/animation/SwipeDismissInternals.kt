// Compile-time stand-ins for Material's SwipeDismissBehavior fields (its drag helper and dismiss
// listener, package-private) and the one-argument settling call of AndroidX's ViewDragHelper,
// which app/animation/DispatchingRunnable.kt's dispatcher 0 (the behaviour's settle runnable) uses.
// The app never constructs DispatchingRunnable: nothing here runs.
package app.animation

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior

internal val SwipeDismissBehavior<*>.a: ViewDragHelper? get() = unreachable()

internal val SwipeDismissBehavior<*>.b: SwipeDismissBehavior.OnDismissListener? get() = unreachable()

internal fun ViewDragHelper.continueSettling(): Boolean = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Material internal: not reachable from the app")
