package app.views

import android.content.Context
import android.widget.Toast

/** Small view helpers of the screens. */
object ViewHelperX {

    /** Shows [text] as a toast for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG); nothing without a context. */
    @JvmStatic
    fun showToast(context: Context?, duration: Int, text: CharSequence) {
        if (context != null) Toast.makeText(context, text, duration).show()
    }
}
