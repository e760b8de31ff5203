// Stand-in for Google Cast (not served here): media metadata.
package com.google.android.gms.cast

import com.google.android.gms.common.images.WebImage

/** The title, artist and images of a cast item. */
class MediaMetadata(val mediaType: Int) {
    private val strings = LinkedHashMap<String, String?>()
    val images = ArrayList<WebImage>()

    fun putString(key: String, value: String?) {
        strings[key] = value
    }

    fun addImage(image: WebImage) {
        images.add(image)
    }

    companion object {
        const val MEDIA_TYPE_MUSIC_TRACK = 3
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_ARTIST = "com.google.android.gms.cast.metadata.ARTIST"
    }
}
