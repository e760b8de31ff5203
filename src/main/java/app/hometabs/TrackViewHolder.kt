/*
 * Holds the title and artwork of a track row, the grid row type in PlayablesAdapter. It reports
 * taps as item clicks to the adapter's listener and sends long presses to HolderLongClickListener
 * with kind 0.
 */
package app.hometabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

class TrackViewHolder(
    view: View,
    val adapterRef: WeakReference<PlayablesAdapter>,
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val artwork: ImageView
    val title: TextView

    init {
        // Both views are required; a layout missing either one throws here.
        title = itemView.findViewById<TextView>(R.id.title)!!
        artwork = itemView.findViewById<ImageView>(R.id.artwork)!!
        view.setOnClickListener(this)
        view.setOnLongClickListener(HolderLongClickListener(this, 0))
    }

    override fun onClick(view: View) {
        val playablesAdapter = adapterRef.get()
        // A tap is ignored when the adapter has been collected, when the holder has no bound
        // position (-1), or when the row's content is not a MediaItem.
        if (playablesAdapter != null) {
            val adapterPosition = bindingAdapterPosition
            if (adapterPosition != -1) {
                val contentItem = playablesAdapter.getContentItem(adapterPosition)
                if (contentItem is MediaItem) {
                    playablesAdapter.listener?.onItemClick(contentItem)
                }
            }
        }
    }
}
