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
                val callback = CleanerReference()
                // Starts at -1, below any real adapter position.
                callback.startPosition = -1
                callback.minimum = 0
                callback.maximum = 51
                return ItemTouchHelper(callback)
            }
        }
    }
}
