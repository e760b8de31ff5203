package app.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/**
 * View helpers of the search and favourites screens.
 */
object LayoutUtils {

    /** Hides the soft keyboard from [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows [text] as a toast of [duration] (Toast.LENGTH_SHORT or LENGTH_LONG); no context, no toast. */
    @JvmStatic
    fun showToast(context: Context?, duration: Int, text: CharSequence) {
        if (context != null) Toast.makeText(context, text, duration).show()
    }
}
