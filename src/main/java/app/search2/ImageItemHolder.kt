/*
 * Holds the image and title of one grid cell and forwards any click on the cell to
 * SearchAdapter.dispatchItemClick with the bound position. The adapter is held weakly, and a click
 * is ignored when the adapter is gone or the position is -1.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

class ImageItemHolder(itemView: View, val adapterRef:WeakReference<SearchAdapter>): RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    val image: ImageView = itemView.findViewById<ImageView>(R.id.station_icon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.station_name)!!

    init{ itemView.setOnClickListener(this) }


    override fun onClick(view: View) {
        val adapter = adapterRef.get() ?: return
        val position = bindingAdapterPosition
        if(position != -1){
            SearchAdapter.dispatchItemClick(adapter, position)
        }
    }
}
