package V

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener

/** A view's property animation: fade to an alpha ([a]), cancel ([b]), listener ([d]). */
class a0_2(private val animator: ViewPropertyAnimatorCompat) {
    fun a(alpha: Float): a0_2 {
        animator.alpha(alpha)
        return this
    }

    fun b() {
        animator.cancel()
    }

    fun d(listener: ViewPropertyAnimatorListener?) {
        animator.setListener(listener)
    }

    companion object {
        /** The animation of [view]. */
        @JvmStatic
        fun a(view: View?): a0_2 = a0_2(ViewCompat.animate(view!!))
    }
}
