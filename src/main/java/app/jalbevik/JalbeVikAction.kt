package app.jalbevik

import androidx.recyclerview.widget.ItemTouchHelper
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment

/**
 * kind 0 releases the fragment's adapter. Any other kind builds a new ItemTouchHelper around a
 * fresh callback.
 */
class JalbeVikAction(private val fragment: JalbeVikFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                fragment.adapter = null
                return Unit
            }

            else -> {
                // Rows are dragged in all four directions (51: up, down, start, end); no swipe.
                val callback = CleanerReference(51, 0)
                return ItemTouchHelper(callback)
            }
        }
    }
}
