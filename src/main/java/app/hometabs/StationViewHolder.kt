/*
 * Holds the views of a station row and turns taps into listener calls on the owning
 * PlayablesAdapter, which it reaches through a weak reference. A tap on the favorite button
 * reports the item and rebinds the row with a true payload, so the icon shows the new state. A tap
 * elsewhere on the row reports an item click, and long presses go to HolderLongClickListener with
 * kind 1.
 */
package app.hometabs

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

class StationViewHolder(
    view: View,
    val adapterRef: WeakReference<PlayablesAdapter>,
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    val favoriteButton: ImageButton?
    val logo: ImageView?
    val subtitleView: TextView
    val titleView: TextView

    init {
        logo = itemView.findViewById(R.id.artwork)
        // Title and subtitle must exist in the layout or the !! throws; the logo and the favorite
        // button may be absent.
        titleView = itemView.findViewById<TextView>(R.id.title)!!
        subtitleView = itemView.findViewById<TextView>(R.id.subtitle)!!
        favoriteButton = itemView.findViewById(R.id.imageFavorite)
        favoriteButton?.setOnClickListener(this)
        view.setOnClickListener(this)
        view.setOnLongClickListener(HolderLongClickListener(this, 1))
    }

    override fun onClick(view: View?) {
        // No callback is made once the adapter has been collected or the holder is unbound (-1).
        val adapter = adapterRef.get() ?: return
        val adapterPosition = bindingAdapterPosition
        if (adapterPosition == -1) {
            return
        }
        if (view!!.id == favoriteButton?.id) {
            val contentItem = adapter.getContentItem(adapterPosition)
            if (contentItem is MediaItem) {
                adapter.listener?.onFavoriteClick(contentItem)
                // Only favorite taps notify the row; the adapter reads the favorite state again
                // during that light rebind.
                adapter.notifyItemChanged(adapterPosition, true)
            }
        } else if (view.id == itemView.id) {
            val contentItem2 = adapter.getContentItem(adapterPosition)
            if (contentItem2 is MediaItem) {
                adapter.listener?.onItemClick(contentItem2)
            }
        }
    }
}
