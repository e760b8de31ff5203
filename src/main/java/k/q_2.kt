package k

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.json.MultiTaskHolder

/**
 * Kind 2: when the action mode view has faded out, hides it, dismisses its popup, drops the fade
 * animation and asks the sub-decor for new insets; [owner] is the action mode callback whose
 * secondary is the delegate.
 */
class q_2(private val owner: Any, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val delegate = (owner as MultiTaskHolder).secondary as y_2
        delegate.x?.visibility = View.GONE
        delegate.y?.dismiss()
        delegate.A?.d(null)
        delegate.A = null
        V.L_2.c(delegate.C)
    }
}
