/*
 * Handles a long press on a PlayablesAdapter row by reporting it to the adapter's listener. kind
 * chooses the holder type: 0 means TrackViewHolder, and any other value means StationViewHolder.
 */
package app.hometabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HolderLongClickListener(
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val holder = holder as TrackViewHolder
                // A position of -1 means the holder is no longer bound, so the press is dropped.
                if (holder.bindingAdapterPosition != -1) {
                    holder.adapterRef.get()?.listener?.onItemLongClick()
                }
            }
            else -> {
                val holder = holder as StationViewHolder
                if (holder.bindingAdapterPosition != -1) {
                    holder.adapterRef.get()?.listener?.onItemLongClick()
                }
            }
        }
        // Returns true even for a dropped press, so the long press is always consumed.
        return true
    }
}
