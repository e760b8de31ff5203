/*
 * Shows a fixed list of two categories as cards. The view holders are bound by hand from the
 * inflated layout, and a missing child view makes creation throw. The callback passed to the
 * constructor is stored in a field, and each holder gets a weak reference to the adapter.
 */
package app.world

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryBinding
import app.playlist.util.PlaylistUtils
import com.tordato.countryradios.R
import java.lang.ref.WeakReference

class CategoryAdapter(
    val onCategoryClick: (Category) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list order sets item positions: genre at position 0 and country at position 1.
     */
    val categories = listOf(Category.TOP_BY_GENRE, Category.TOP_BY_COUNTRY)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = PlaylistUtils.getInflater(parent).inflate(R.layout.item_category, parent, false)
        // Id of the first required child view that is missing, reported in the exception below
        var missingId = R.id.category_image
        if (view.findViewById<android.view.View>(R.id.category_image) as ImageView? != null) {
            // Reached only when the image exists; a missing title then reports category_title.
            missingId = R.id.category_title
            val textView = view.findViewById<android.view.View>(R.id.category_title) as TextView?
            if (textView != null) {
                val binding = CategoryBinding(4, view as CardView, textView)
                // The weak reference means a holder does not keep the adapter reachable.
                return CategoryViewHolder(binding, WeakReference(this))
            }
        }
        // If the image exists but the title is missing, the message names category_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder from another adapter is passed in.
        holder as CategoryViewHolder

        val category = categories[position]
        holder.category = category

        val binding = holder.binding
        val textView = binding.textView as TextView
        val context = (binding.cardView as CardView).context
        // Title by category
        textView.text = when (category) {
            Category.TOP_BY_GENRE -> context.getString(R.string.top_by_genre)
            Category.TOP_BY_COUNTRY -> context.getString(R.string.top_by_country)
        }
    }
}
