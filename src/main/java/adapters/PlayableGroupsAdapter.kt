package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogItem
import app.dispatch6.SwitchingListener
import com.tordato.countryradios.R
import header.HeaderViewHolder

/**
 * The world catalog's groups (countries or genres), one row each with its name; a tap hands the
 * group to [listener], which opens its stations.
 */
class PlayableGroupsAdapter(val listener: SwitchingListener) :
    RecyclerView.Adapter<HeaderViewHolder>() {

    /** The groups shown; setting them redraws the list. */
    var items: List<CatalogItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false), this)

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.title.text = items[position].name
    }
}
