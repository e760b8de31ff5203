// Compile-time stand-ins for AppCompat's ActionBarOverlayLayout fields (package-private) and
// Material's HideBottomViewOnScrollBehavior animator (private), which
// app/animation/DispatchingAnimatorListener.kt's kinds 0 and 6 clear;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.animation

import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

var ActionBarOverlayLayout.mCurrentActionBarTopAnimator: ViewPropertyAnimator?
    get() = unreachable()
    set(value) = unreachable()

var ActionBarOverlayLayout.mAnimatingForFling: Boolean
    get() = unreachable()
    set(value) = unreachable()

var HideBottomViewOnScrollBehavior<*>.currentAnimator: ViewPropertyAnimator?
    get() = unreachable()
    set(value) = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AppCompat/Material internal: not reachable from the app")
