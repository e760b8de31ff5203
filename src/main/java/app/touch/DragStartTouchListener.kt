package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.jalbevik.JalbeVikViewHolder
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment

/**
 * Touch listener of a list row's handle; kind picks the branch. 8 is the favourites editor's drag
 * handle (target is the row's holder): a press starts dragging the row.
 */
class DragStartTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            8 -> {
                if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
                val holder = target as JalbeVikViewHolder
                val fragment = holder.userActions.delegate as JalbeVikFragment
                (fragment.itemTouchHelper as ItemTouchHelper).startDrag(holder)
                return true
            }
        }
        return false
    }
}
