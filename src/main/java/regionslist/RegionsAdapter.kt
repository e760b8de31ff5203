package regionslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.counts.NamedStationsCount
import com.tappx.image.A0_2
import regionlist.RegionViewHolder

/**
 * The regions list: one row per region with its name and its number of stations. A tap on a
 * row opens that region's detail from the fragment held in [onRegionClick].
 */
class RegionsAdapter : RecyclerView.Adapter<RegionViewHolder>() {

    /** The regions shown; the caller notifies the change. */
    var items: List<NamedStationsCount> = emptyList()

    /** Holds the regions list fragment that a row tap navigates from; null ignores taps. */
    var onRegionClick: A0_2? = null

    /** The same as [items], as the row's click handler reads them. */
    val regions: List<NamedStationsCount> get() = items

    /** The same as [onRegionClick]. */
    val fragmentHolder: A0_2? get() = onRegionClick

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return RegionViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
