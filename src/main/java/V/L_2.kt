package V

import android.view.View
import androidx.core.view.ViewCompat

/** View helpers. */
object L_2 {
    /** Asks [view], if any, for a new pass of window insets. */
    @JvmStatic
    fun c(view: View?) {
        view?.let { ViewCompat.requestApplyInsets(it) }
    }
}
