package k

import android.view.View
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.view.ActionMode

/**
 * An activity's AppCompat delegate as its action mode callback sees it: the window ([n]), the
 * activity's callback ([p]), the action mode ([w]), its view ([x]), popup ([y]) and the runnable
 * that shows the popup ([z]), the fade animation ([A]), the sub-decor view ([C]) and the update of
 * the back callback ([K]).
 */
interface y_2 {
    val n: Window
    val p: AppCompatCallback?
    var w: ActionMode?
    val x: View?
    val y: PopupWindow?
    val z: Runnable?
    var A: V.a0_2?
    val C: View?

    fun K()
}
