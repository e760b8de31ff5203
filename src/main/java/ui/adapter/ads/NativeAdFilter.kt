package ui.adapter.ads

import listitems.ListItem
import listitems.NativeAdItem

/**
 * Matches the native ad rows of an item list.
 */
class NativeAdFilter : Function1<ListItem, Boolean> {

    companion object {
        /**
         * One stateless instance, exposed as a static field to Java, serves every caller.
         */
        @JvmField
        val NATIVE_AD_FILTER = NativeAdFilter()
    }

    /**
     * Any other ListItem, content rows included, is kept.
     */
    override fun invoke(item: ListItem): Boolean = item is NativeAdItem
}
