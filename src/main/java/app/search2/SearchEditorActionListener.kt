/*
 * Hides the keyboard and consumes the event when the editor reports action id 3, or action id 0
 * with key code 66. Every other action returns false, so normal editor handling continues.
 */
package app.search2

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import app.view.LayoutUtils

class SearchEditorActionListener(val editText: EditText):
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val text = editText
        return when {
            actionId == 3 -> {
                LayoutUtils.hideKeyboard(text)
                true
            }
            actionId == 0 && event?.keyCode == 66 -> {
                LayoutUtils.hideKeyboard(text)
                true
            }
            else -> false
        }
    }
}
