/*
 * Binds the favourites list to rows that show a title, a subtitle built with the current
 * formatter, a logo loaded through Picasso, a remove button and a drag handle. The list and
 * formatter are replaced from outside by the load observer, which then calls notifyDataSetChanged.
 * The click listener saves this list's order, so moving rows here changes what gets saved. Each
 * row is inflated once, and its child views are checked before a holder is built around them.
 */
package app.jalbevik

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.component.AppComponent
import app.config.Config
import app.databinding.ItemFavoriteBinding
import app.diag.CompositeAdapter
import app.favorites.store.UserSelectedEntity
import app.touch.DragStartTouchListener
import app.ui.getInflater
import com.tordato.countryradios.R
import com.squareup.picasso.Picasso

class JalbeVikAdapter(context: Context, private val userActions: CompositeAdapter) :
    RecyclerView.Adapter<JalbeVikViewHolder>() {

    val prefs = Config
    /**
     * Loaded once when the adapter is built: checkNotNull throws IllegalStateException if the
     * drawable is missing, so construction fails rather than a later bind.
     */
    private val placeholder: Drawable =
        checkNotNull(AppComponent.getDrawable(context, R.drawable.ic_placeholder_square))

    /**
     * Replaced as a whole on each load; row order here is the order that gets saved.
     */
    var favorites: MutableList<UserSelectedEntity> = ArrayList()
    /**
     * Taken when the adapter is built and taken again by the observer on each load, so subtitles
     * follow the latest setting.
     */
    var formatter = Config.currentFormatter()

    override fun getItemCount(): Int = favorites.size

    override fun onBindViewHolder(holder: JalbeVikViewHolder, position: Int) {
        val favorite = favorites[position]
        val binding = holder.binding
        val selectable = favorite.selectable
        binding.title.text = selectable.title
        binding.subtitle.text = selectable.getSubTitle(formatter)
        val picasso = Picasso.get()
        val logo = binding.logo
        // A recycled holder may still have a load pending for an earlier row; cancelling first
        // stops that image from arriving late over this row's logo.
        picasso.cancelRequest(logo)
        logo.setImageDrawable(placeholder)
        val imageURL = selectable.imageURL
        // An empty URL starts no load, so the placeholder stays.
        if (imageURL.length > 0) {
            picasso.load(selectable.imageURL).placeholder(placeholder).into(logo)
        }
        // Listeners are set again on every bind so they refer to this holder and this row's item,
        // not to a recycled one.
        binding.removeButton.setOnClickListener(ClickDispatcher(10, holder, selectable))
        binding.dragHandle.setOnTouchListener(DragStartTouchListener(holder, 8))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JalbeVikViewHolder {
        val view = parent.getInflater().inflate(R.layout.item_favorite, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.btn_remove
        val removeButton = view.findViewById<android.view.View>(R.id.btn_remove) as ImageButton?
        if (removeButton != null) {
            id = R.id.drag_handle
            val dragHandle = view.findViewById<android.view.View>(R.id.drag_handle) as ImageView?
            if (dragHandle != null) {
                id = R.id.iv_logo
                val logo = view.findViewById<android.view.View>(R.id.iv_logo) as ImageView?
                if (logo != null) {
                    id = R.id.tv_subtitle
                    val subtitle = view.findViewById<android.view.View>(R.id.tv_subtitle) as TextView?
                    if (subtitle != null) {
                        id = R.id.tv_title
                        val title = view.findViewById<android.view.View>(R.id.tv_title) as TextView?
                        if (title != null) {
                            id = R.id.ll_texts
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if ((view.findViewById<android.view.View>(R.id.ll_texts) as LinearLayout?) != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // CardView.
                                val binding = ItemFavoriteBinding(
                                    view as CardView, removeButton, dragHandle, logo, subtitle, title, 17)
                                return JalbeVikViewHolder(binding, userActions)
                            }
                        }
                    }
                }
            }
        }
        // For example, if drag_handle is absent, id still holds R.id.drag_handle and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
