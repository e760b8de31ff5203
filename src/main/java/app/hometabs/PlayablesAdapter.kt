/*
 * Feeds a RecyclerView of playable media, showing grid rows of tracks or list rows of stations,
 * and overrides the content hooks of MixedContentAdapter, which also handles the ad slots. Holders
 * keep only a weak reference back to this adapter and send their clicks to listener.
 * updateSelectedPosition marks the playing row, and onItemsUpdated drops that mark and rereads the
 * user location. Notifications that carry a true payload go to bindContentViewHolderWithPayloads,
 * which refreshes only the favorite icon and the selection instead of rebinding text and images.
 */
package app.hometabs

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.layout.BooleanIntResourceProvider
import app.layout.IntResourceProvider
import app.location.SdkInitializer
import app.media.playable.MediaId
import app.media2.MediaItem
import app.media2.UserLocation
import com.garlano.ituner.ui.view.SquareRelativeLayout
import com.google.common.util.concurrent.c_2
import com.squareup.picasso.Picasso
import app.config.Config
import listitems.ContentItem
import listitems.ListItem
import app.favorites.store.UserSelectionHelper
import app.locale.LocaleCompat
import app.locale.buildListItems
import java.lang.ref.WeakReference
import strings.LogBuilderHelper
import ui.adapter.ads.MixedContentAdapter
import app.playlist.util.PlaylistUtils
import com.tordato.countryradios.R

class PlayablesAdapter(
    val placeholder: Drawable,
    val spanCount: Int,
    val portraitSizes: BooleanIntResourceProvider,
    val landscapeSizes: BooleanIntResourceProvider,
    val spacing: IntResourceProvider
) : MixedContentAdapter() {

    /**
     * Index into items of the playing row, or -1 for none; each bind compares its position against
     * this value to set the selected state.
     */
    var selectedPosition: Int = -1

    /**
     * Read at build and bind time, choosing view type 1 (tracks) or 2 (stations), so a change only
     * shows once the rows are rebuilt, for example through updateContext.
     */
    var gridMode: Boolean = false

    var listener: FavoritesListener? = null

    /**
     * Location passed to getSubTitle for station rows; it is read at construction and again on
     * each items update.
     */
    var selection: UserLocation? = Config.getUserLocation()

    val stateHolder = Config

    /**
     * Ad rows take their span from portraitSizes, while content rows take theirs from
     * landscapeSizes; both use the current mode.
     */
    override fun getAdSpanSize(resources: Resources): Int {
        return portraitSizes.getColumnCountFor(resources, gridMode)
    }

    override fun getContentSpanSize(resources: Resources): Int {
        return landscapeSizes.getColumnCountFor(resources, gridMode)
    }

    /** Rebuilds the rows for the current mode (grid or list) in [context] and redraws them. */
    fun updateContext(context: Context) = refreshItems(context)

    /** The same as [updateContext]. */
    fun setup(context: Context) = updateContext(context)

    /** The same as [updateContext]. */
    fun updateItems(context: Context) = updateContext(context)

    override fun getContentViewType(): Int {
        return if (gridMode) 1 else 2
    }

    /**
     * The grid passes spanCount and the list passes 0; both pass the portrait column count for
     * their mode and the spacing size. A new SdkInitializer is created on every build.
     */
    override fun buildContentItems(context: Context, items: List<Any?>): List<ListItem> {
        val adHelper = SdkInitializer(context, 2)
        val spacingSize = spacing.getColumnCount(context.resources)
        return if (gridMode) {
            LocaleCompat.buildListItems(
                adHelper,
                items,
                spanCount,
                portraitSizes.getColumnCountFor(context.resources, true),
                spacingSize
            )
        } else {
            LocaleCompat.buildListItems(
                adHelper,
                items,
                0,
                portraitSizes.getColumnCountFor(context.resources, false),
                spacingSize
            )
        }
    }

    /**
     * Types 1 and 2 match getContentViewType; any other type throws IllegalArgumentException.
     */
    override fun createContentViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = PlaylistUtils.getInflater(viewGroup).inflate(R.layout.adapter_item_track, viewGroup, false)
                TrackViewHolder(view, WeakReference(this))
            }
            2 -> {
                val view = PlaylistUtils.getInflater(viewGroup).inflate(R.layout.adapter_item_station, viewGroup, false)
                StationViewHolder(view, WeakReference(this))
            }
            else -> throw IllegalArgumentException(LogBuilderHelper.buildMessage(viewType, "Unrecognized viewType="))
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose content is not a MediaItem get no text or images here, but they still get the
        // ratio and selection updates below.
        val contentItem = getContentItem(position)
        if (contentItem is MediaItem) {
            when {
                viewHolder is TrackViewHolder -> {
                    Picasso.get().apply {
                        // Cancelling first keeps an earlier load for a recycled holder from
                        // landing on this row. The placeholder shows at once, and it stays when
                        // the URL is empty or the load fails.
                        cancelRequest(viewHolder.artwork)
                        viewHolder.title.text = contentItem.title
                        viewHolder.artwork.setImageDrawable(placeholder)
                        contentItem.imageURL.takeIf{it.isNotEmpty()}?.apply {
                            load(this)
                                .placeholder(placeholder)
                                .error(placeholder)
                                .into(viewHolder.artwork)
                        }
                    }
                }
                viewHolder is StationViewHolder -> {
                    val title = contentItem.title
                    // getSubTitle receives the adapter's location, or null once the adapter has
                    // been collected.
                    val subTitle = contentItem.getSubTitle(viewHolder.adapterRef.get()?.selection)
                    viewHolder.titleView.text = title
                    viewHolder.subtitleView.text = subTitle
                    val imageUrl = contentItem.imageURL
                    viewHolder.logo?.let { logo ->
                        val picasso = Picasso.get()
                        picasso.cancelRequest(logo)
                        logo.setImageDrawable(placeholder)
                        if (imageUrl.isNotEmpty()) {
                            // Tagging with the row's context lets Picasso pause, resume or cancel
                            // all loads for that context together.
                            picasso.load(imageUrl)
                                .tag(viewHolder.itemView.context)
                                .placeholder(placeholder)
                                .error(placeholder)
                                .into(logo)
                        }
                    }
                    // Favorite state is read again on every bind. The !! throws if the station
                    // layout has no favorite button.
                    val favorite = UserSelectionHelper.isFavorite(c_2.j().databaseHelper, contentItem)
                    viewHolder.favoriteButton!!.apply {
                        setImageResource(if (favorite) R.drawable.ic_favorite_item_on else R.drawable.ic_favorite_item_off)
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        val view = viewHolder.itemView
        if (view is SquareRelativeLayout) {
            // The ratio is 1 divided by the landscape column count; for example, 2 columns give
            // 0.5.
            view.setRatio(1.0f / landscapeSizes.getColumnCountFor(view.resources, gridMode))
        }
        view.isSelected = position == selectedPosition
    }

    override fun bindContentViewHolderWithPayloads(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>): Boolean {
        // Returning false reports that no partial bind took place for this call.
        if (payloads.isEmpty()) {
            return false
        }
        if (viewHolder is StationViewHolder) {
            // Only the favorite icon and the selection are refreshed; the title, subtitle and
            // images keep their bound values. Track rows get only the selection update.
            val favorite = UserSelectionHelper.isFavorite(c_2.j().databaseHelper, getContentItem(position) as MediaItem?)
            viewHolder.favoriteButton!!.apply {
                setImageResource(if (favorite) R.drawable.ic_favorite_item_on else R.drawable.ic_favorite_item_off)
                visibility = View.VISIBLE
            }
        }
        val view = viewHolder.itemView
        view.isSelected = position == selectedPosition
        return true
    }

    override fun onItemsUpdated() {
        // After a rebuild, old indices may point to different rows, so the mark is dropped until
        // updateSelectedPosition runs again.
        selectedPosition = -1
        selection = stateHolder.getUserLocation()
    }

    /** The same as [gridMode], as the world screen names it. */
    var isGrid: Boolean
        get() = gridMode
        set(value) { gridMode = value }

    /** Rebuilds the rows around the current content, as [refreshItems] does. */
    fun refresh(context: Context) = refreshItems(context)

    fun refreshAll() {
        // Uses the same true payload as updateSelectedPosition and the favorite tap, so every row
        // takes the light refresh path.
        notifyItemRangeChanged(0, itemCount, true)
    }

    /** Marks the playing row; the same as [updateSelectedPosition]. */
    fun updatePlayback(active: Boolean, mediaId: MediaId?) = updateSelectedPosition(active, mediaId)

    fun updateSelectedPosition(newActive: Boolean, mediaId: MediaId?) {
        val oldSelectedPosition = selectedPosition
        // A row is selected only while playing, with a known id and non-empty items. indexOfFirst
        // yields -1 when nothing matches. A ContentItem whose content is not a MediaItem throws
        // here.
        selectedPosition = if (mediaId != null && items.isNotEmpty() && newActive) {
            items.indexOfFirst {
                it is ContentItem && mediaId.matches((it.content as MediaItem).mediaID)
            }
        } else {
            -1
        }
        // The old row is notified without a payload for a full rebind, and the new row with true
        // for the light path. For example, moving from row 3 to row 7 notifies 3 and then 7, and
        // stopping playback notifies only 3.
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, true)
        }
    }
}
