/*
 * Gson-mapped podcast entry; if the JSON lacks name, artist_name or artwork_url, reading that
 * lateinit property throws UninitializedPropertyAccessException.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

class PodcastItem {
    @SerializedName("podcast_id")
    var podcastId: Long = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("artist_name")
    lateinit var artistName: String

    @SerializedName("artwork_url")
    lateinit var artworkUrl: String

    @SerializedName("position")
    var position = 0
}
