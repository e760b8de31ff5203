package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogItem
import app.dispatch6.SwitchingListener
import com.tordato.countryradios.R

/**
 * The world catalog's groups (countries or genres), one row each with its name; a tap hands the
 * group to [listener], which opens its stations.
 */
class PlayableGroupsAdapter(private val listener: SwitchingListener) :
    RecyclerView.Adapter<PlayableGroupsAdapter.GroupViewHolder>() {

    /** The groups shown; setting them redraws the list. */
    var items: List<CatalogItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.itemView.setOnClickListener { listener.navigateToItem(item) }
    }

    /** A row: the group's name. */
    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.category_title)!!
    }
}
