package app.locale

import listitems.ContentItem
import listitems.ListItem
import listitems.NativeAdItem
import nativead.NativeAdView2

/**
 * The rows of a list with native ads among [items]: an ad (made by [adFactory]) after the first
 * [offset] items when [offset] is above 0, and then after every [interval] rows of [columns] items;
 * with no interval, only the first.
 */
fun LocaleCompat.buildListItems(
    adFactory: () -> Any,
    items: List<Any?>,
    offset: Int,
    columns: Int,
    interval: Int,
): MutableList<ListItem> {
    val result = ArrayList<ListItem>(items.size + 1)
    val every = interval * maxOf(columns, 1)
    var nextAd = if (offset > 0) offset else every
    items.forEachIndexed { index, item ->
        if (index == nextAd && nextAd > 0) {
            result.add(NativeAdItem(adFactory() as NativeAdView2))
            nextAd = if (every > 0) index + every else -1
        }
        result.add(ContentItem(item))
    }
    return result
}
