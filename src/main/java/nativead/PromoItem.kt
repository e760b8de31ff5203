package nativead

import com.tordato.countryradios.R

/**
 * A promotion shown in a native ad slot until a real ad arrives: its [title] (a string resource)
 * and the picture at [imageUrl], if any.
 */
class PromoItem(val title: Int, val imageUrl: String?) {
    companion object {
        /** The promotions to pick from: the app itself, without a picture. */
        @JvmField
        val items = listOf(PromoItem(R.string.app_name, null))
    }
}
