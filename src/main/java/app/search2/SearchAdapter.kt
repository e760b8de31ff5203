/*
 * Shows search results as either grid cells or detail rows, inside a list that mixes content with
 * ads. The isGrid flag chooses the view type, the row structure built by buildContentItems and the
 * column sizes. bindContentViewHolder fills a holder with title, image and favorite state, while
 * the payload path refreshes only the favorite icon and the selected state. Holders call back
 * through dispatchItemClick and listener. updateSelection and onItemsUpdated keep selectedPosition
 * pointing into the current items list.
 */
package app.search2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.Config
import app.favorites.store.UserSelectionHelper
import app.layout.BooleanIntResourceProvider
import app.layout.IntResourceProvider
import app.listing.ContentItem
import app.listing.ListItem
import app.locale.LocaleCompat
import app.locale.buildListItems
import app.location.SdkInitializer
import app.media.playable.MediaId
import app.media2.MediaItem
import app.media2.UserLocation
import app.playlist.util.PlaylistUtils
import com.garlano.ituner.ui.view.SquareRelativeLayout
import com.tordato.countryradios.R
import com.google.common.util.concurrent.c_2
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class SearchAdapter(
    private val placeholder: Drawable,
    private val spanCount: Int,
    private val landscapeSizer: BooleanIntResourceProvider,
    private val portraitSizer: BooleanIntResourceProvider,
    private val cardSizer: IntResourceProvider,
): ui.adapter.ads.MixedContentAdapter(){
    private val imageHelper = Config
    /**
     * When this is null, item clicks are dropped.
     */
    var listener: ItemCallback? = null
    /**
     * On the JVM this property already owns setGrid, so the grid property below renames its setter
     * to setGridValue to avoid a clash.
     */
    var isGrid = false

    /** The same as [isGrid]. */
    @set:JvmName("setGridValue")
    var grid: Boolean
        get() = isGrid
        set(value) {
            isGrid = value
        }
    /**
     * This is an index into items, including the non-content entries, and -1 means no row is
     * selected.
     */
    var selectedPosition = -1
    /**
     * This location is passed to getSubTitle for detail rows, and it is read again whenever the
     * list changes.
     */
    var selectedItem: UserLocation? = Config.getUserLocation()

    /**
     * Ads take their span from landscapeSizer and content takes it from portraitSizer; both depend
     * on isGrid.
     */
    override fun getAdSpanSize(resources: Resources): Int {
        return landscapeSizer.getColumnCountFor(resources, isGrid)
    }

    override fun getContentSpanSize(resources: Resources): Int {
        return portraitSizer.getColumnCountFor(resources, isGrid)
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GRID -> ImageItemHolder(
                PlaylistUtils.getInflater(parent).inflate(R.layout.listitem_station_grid, parent, false),
                WeakReference(this)
            )
            TYPE_DETAIL -> DetailItemHolder(
                PlaylistUtils.getInflater(parent).inflate(R.layout.listitem_station_detail, parent, false),
                WeakReference(this)
            )
            else -> {
                // Only the two types returned by getContentViewType are known here, so any other
                // view type fails at creation.
                throw IllegalArgumentException("Unrecognized viewType=$viewType")
            }
        }
    }

    override fun getContentViewType(): Int {
        return if(isGrid) TYPE_GRID else TYPE_DETAIL
    }

    override fun buildContentItems(context: Context, items: List<Any?>): MutableList<ListItem> {
        val helper = SdkInitializer(context, 5)
        val cardSize = cardSizer.getColumnCount(context.resources)
        // Grid mode passes spanCount and the grid column count. Detail mode passes 0 and the
        // detail column count. Both use the same card size.
        return when{
            isGrid -> { LocaleCompat.buildListItems(helper, items, spanCount,
                landscapeSizer.getColumnCountFor(context.resources, true), cardSize)
            }
            else -> {
                LocaleCompat.buildListItems(helper, items, 0,
                    landscapeSizer.getColumnCountFor(context.resources, false), cardSize)
            }
        }
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getContentItem(position) as MediaItem?)?.let {
            val placeholder = placeholder
            when (holder) {
                is ImageItemHolder -> {
                    val picasso = Picasso.get()
                    // A recycled holder may still have a load running for its previous item, and
                    // cancelling it first stops that image from landing on this row.
                    picasso.cancelRequest(holder.image)
                    holder.title.text = it.title
                    holder.image.setImageDrawable(placeholder)
                    val url: String = it.imageURL
                    // An empty URL skips the load, so the placeholder set just above stays.
                    if(url.isNotEmpty()) {
                        picasso.load(url)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(holder.image)
                    }
                }
                is DetailItemHolder -> {
                    val title: String = it.title
                    // The subtitle depends on the adapter's selectedItem, which is read through
                    // the weak reference and is null once the adapter is gone.
                    val subtitle: String = it.getSubTitle(holder.adapterRef.get()?.selectedItem)
                    holder.title.text = title
                    holder.subtitle.text = subtitle
                    val url: String = it.imageURL
                    holder.logo?.let { img ->
                        val picasso = Picasso.get()
                        picasso.cancelRequest(img)
                        img.setImageDrawable(placeholder)
                        if(url.isNotEmpty()) {
                            // Tagging the request with the context lets Picasso pause or cancel
                            // all requests for that context as a group.
                            picasso
                                .load(url)
                                .tag(holder.itemView.context)
                                .placeholder(placeholder)
                                .error(placeholder)
                                .into(img)
                        }
                    }
                    // The button found under play_pause shows the favorite state in this adapter
                    // and is always made visible.
                    val isFavorite = UserSelectionHelper.isFavorite(c_2.j().g(), it)
                    holder.playButton!!.let { img ->
                        img.setImageResource(if(isFavorite) R.drawable.button_favorite_on else R.drawable.button_favorite_off)
                        img.visibility = View.VISIBLE
                    }
                }
            }
        }

        val itemView = holder.itemView
        if (itemView is SquareRelativeLayout) {
            // The ratio is one over the column count; for example, 4 columns give 0.25.
            itemView.setRatio(
                1f / portraitSizer.getColumnCountFor(itemView.resources, isGrid).toFloat())
        }
        // The selected flag is applied even when the item is not a MediaItem and nothing else was
        // bound.
        itemView.isSelected = position == selectedPosition
    }

    override fun bindContentViewHolderWithPayloads(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>): Boolean {
        // Empty payloads return false to ask for a full bind. Any payload refreshes only the
        // favorite icon and the selection.
        if(payloads.isEmpty()) return false
        if(holder is DetailItemHolder){
            val isFavorite = UserSelectionHelper.isFavorite(c_2.j().g(),
                getContentItem(position) as MediaItem?)
            holder.playButton!!.let { img ->
                img.setImageResource(if(isFavorite) R.drawable.button_favorite_on else R.drawable.button_favorite_off)
                img.visibility = View.VISIBLE
            }
        }
        holder.itemView.isSelected = position == selectedPosition
        return true
    }

    /** Rebuilds the rows for the current mode (grid or detail) and redraws them. */
    fun refreshLayout(context: Context) = refreshItems(context)

    override fun onItemsUpdated() {
        // Positions in the old list no longer apply, so the selection is cleared and the location
        // is read again.
        selectedPosition = -1
        selectedItem = imageHelper.getUserLocation()
    }

    fun updateSelection(show: Boolean, mediaId: MediaId?){
        val oldPosition = selectedPosition
        // Without show, a mediaId or any items, the selection becomes -1. Otherwise it becomes the
        // first content row whose media id matches, or -1 when no row matches.
        selectedPosition = if(mediaId != null && items.isNotEmpty() && show) {
            items.indexOfFirst {
                (it as? ContentItem)
                    ?.content
                    ?.let { item ->
                        mediaId.matches((item as MediaItem).mediaID)
                    } ?: false
            }
        }else -1

        if(oldPosition != -1){
            // The old row gets a full rebind, while the new row gets only the payload refresh.
            notifyItemChanged(oldPosition)
        }
        if(selectedPosition != -1){
            notifyItemChanged(selectedPosition, true)
        }
    }

    companion object {
        private const val TYPE_GRID = 1
        private const val TYPE_DETAIL = 2

        // Reports the clicked item together with its index among the content items only
        @JvmStatic
        fun dispatchItemClick(adapter: SearchAdapter, position: Int){
            val item = adapter.getContentItem(position) as MediaItem?
            if(item != null){
                // Only ContentItem entries are counted. For items [ad, A, ad, B], clicking B gives
                // 1, and the index stays -1 if no entry equals the item.
                var contentIndex = -1
                run {
                    var i = 0
                    adapter.items.forEach {
                        if(it is ContentItem){
                            if (it.content == item) {
                                contentIndex = i
                                // Leaving run at the first match means duplicates report the
                                // earliest index.
                                return@run
                            }
                            i++
                        }
                    }
                }
                adapter.listener?.onItemUpdated(contentIndex, item)
            }
        }
    }
}
