package header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.PlayableGroupsAdapter
import app.ui.ViewClickDispatcher
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

/**
 * A row of the world catalog's groups (a country or a genre): its name; a tap opens the group
 * through the adapter's listener. The adapter is held weakly.
 */
class HeaderViewHolder(view: View, adapter: PlayableGroupsAdapter) : RecyclerView.ViewHolder(view) {
    val adapterRef = WeakReference(adapter)
    val title: TextView = view.findViewById<TextView>(R.id.category_title)!!

    init {
        view.setOnClickListener(ViewClickDispatcher(this, 1))
    }
}
