package ui.adapter.ads

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.R
import di.AppModule
import listitems.ContentItem
import listitems.ListItem
import listitems.NativeAdItem
import app.playlist.util.PlaylistUtils

/**
 * Shared adapter for content lists that may contain native-ad placements.
 *
 * Domain adapters provide content row inflation/binding and build the mixed item list,
 * while this base owns ad filtering, ad rendering, span sizing, and payload refresh.
 */
abstract class MixedContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<ListItem>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is reserved for ads, so getContentViewType must never return 0 or content
        // rows would get ad holders.
        return if (viewType == 0) {
            // ad
            val view = PlaylistUtils.getInflater(parent)
                .inflate(R.layout.view_item_ad, parent, false)
            // A span size of 2 gives a ratio of 0.5f; a span size of 0 gives Infinity.
            val width = 1f / getAdSpanSize(parent.context.resources)
            NativeAdViewHolder(view, width)
        } else {
            createContentViewHolder(parent, viewType)
        }
    }

    /**
     * Swaps the list without notifying the adapter, so callers must report the change themselves.
     */
    fun replaceItems(context: Context, data: List<Any?>) {
        // Old ads drop their subscriptions and listeners before their rows leave the list.
        for (item in items) {
            if (item !is NativeAdItem) continue
            val nativeAdView = item.nativeAd
            nativeAdView.disposables.clear()
            nativeAdView.unregisterListener()
        }

        items.removeAll(NativeAdFilter.NATIVE_AD_FILTER)

        // When unlocked, no ad rows are built and each value becomes a ContentItem.
        val buildItems = AppModule.appUnlockRepository.isUnlocked().not()
        val newItems = if (buildItems) {
            buildContentItems(context, data)
        } else {
            data.map { ContentItem(it) }
        }

        items.clear()
        items.addAll(newItems)
    }

    fun setItems(context: Context, data: List<Any?>) {
        // Removal is reported with the old size before the list is replaced.
        if (items.isNotEmpty()) notifyItemRangeRemoved(0, items.size)
        replaceItems(context, data)
        // Runs after the new items are in place but before insertion is reported.
        onItemsUpdated()
        notifyItemRangeInserted(0, items.size)
    }

    fun refreshItems(context: Context) {
        // Reuses the current content values, so ad rows are released and rebuilt around them.
        replaceItems(context, contentItems)
        // The rebuilt list may hold another count of ad rows, so the whole list is reported.
        notifyDataSetChanged()
    }

    /**
     * Releases ad resources but leaves the ad rows in the list.
     */
    fun releaseNativeAds() {
        for (item in items) {
            if (item !is NativeAdItem) continue
            val nativeAdView = item.nativeAd
            nativeAdView.disposables.clear()
            nativeAdView.unregisterListener()
        }
    }

    fun getSpanSize(resources: Resources, position: Int): Int =
        when (items[position]) {
            is NativeAdItem -> getAdSpanSize(resources)
            else -> getContentSpanSize(resources)
        }

    final override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is NativeAdItem -> 0
            else -> getContentViewType()
        }

    final override fun getItemCount(): Int = items.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NativeAdViewHolder) {
            val nativeAdItem = items[position] as NativeAdItem
            val nativeAdView = nativeAdItem.nativeAd
            val parent = nativeAdView.parent
            // A view can have only one parent, so the ad is detached from any holder it was bound
            // to before.
            if (parent is ViewGroup) parent.removeView(nativeAdView)
            val adContainer = holder.adContainer
            adContainer.removeAllViews()
            adContainer.addView(nativeAdView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            // Rebinding never starts a second request for an ad that is loading or already loaded.
            if (nativeAdView.requesting || nativeAdView.loaded) return
            nativeAdView.render()
        } else {
            bindContentViewHolder(holder, position)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // A false result falls back to the full bind, which is also the only path that places ads.
        if (!bindContentViewHolderWithPayloads(holder, position, payloads)) {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Ad rows are dropped; content keeps its list order.
     */
    val contentItems: List<Any?> get() =
        items.filterIsInstance<ContentItem>().map { it.content }

    /**
     * Null for ad rows as well as for null content.
     */
    fun getContentItem(position: Int): Any? =
        (items[position] as? ContentItem)?.content

    abstract fun buildContentItems(context: Context, data: List<Any?>): List<ListItem>
    abstract fun onItemsUpdated()
    abstract fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    abstract fun bindContentViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ): Boolean
    abstract fun getContentViewType(): Int
    abstract fun getAdSpanSize(resources: Resources): Int
    abstract fun getContentSpanSize(resources: Resources): Int
}
