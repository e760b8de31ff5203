/*
 * Holds the views of one detail row and turns its clicks into adapter actions. The play button,
 * when the layout has one, hands the item to the adapter's listener and asks for a payload rebind,
 * which refreshes only its icon and the selected state. A click anywhere else on the row goes
 * through SearchAdapter.dispatchItemClick. The adapter is held weakly, so clicks after it has been
 * collected do nothing.
 */
package app.search2

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

class DetailItemHolder(itemView: View, val adapterRef:WeakReference<SearchAdapter>): RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    val playButton: ImageButton? = itemView.findViewById(R.id.play_pause)
    val logo: ImageView? = itemView.findViewById(R.id.station_icon)
    val title: TextView = itemView.findViewById<TextView>(R.id.station_name)!!
    val subtitle: TextView = itemView.findViewById<TextView>(R.id.country)!!
    init{
        playButton?.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        val adapter = adapterRef.get() ?: return
        val position = bindingAdapterPosition
        // Clicks that arrive while the holder has no adapter position (-1) are dropped.
        if (position != -1) {
            when (view!!.id) {
                playButton?.id -> {
                    (adapter.getContentItem(position) as MediaItem?)?.let {
                        adapter.listener?.onItemClicked(it)
                        adapter.notifyItemChanged(position, true)
                    }
                }
                itemView.id -> {
                    SearchAdapter.dispatchItemClick(adapter, position)
                }
            }
        }
    }
}
