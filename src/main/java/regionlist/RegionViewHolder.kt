package regionlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.counts.NamedStationsCount
import app.ui.ViewClickDispatcher
import regionslist.RegionsAdapter
import java.lang.ref.WeakReference

/**
 * A row of the regions list: the region's name and its number of stations. A tap goes to
 * ViewClickDispatcher, which reads the region back through [adapterRef].
 */
class RegionViewHolder(view: View, adapter: RegionsAdapter) : RecyclerView.ViewHolder(view) {

    /** The adapter this row belongs to; weak, so a row does not keep it alive. */
    val adapterRef = WeakReference(adapter)

    private val name: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    private val stationsCount: TextView = view.findViewById<TextView>(android.R.id.text2)!!

    init {
        view.setOnClickListener(ViewClickDispatcher(this, 18))
    }

    fun bind(region: NamedStationsCount) {
        name.text = region.name
        stationsCount.text = region.stationsCount.toString()
    }
}
