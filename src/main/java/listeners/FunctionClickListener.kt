package listeners

import android.view.View

/** Runs [action] on a click (kinds 7 and 8: the filter list's toolbar and its navigation icon). */
class FunctionClickListener(val action: () -> Unit, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        action()
    }
}
