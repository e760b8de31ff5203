package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

/**
 * A podcast's info as the podcasts API answers it. Reading a lateinit string before Gson fills it
 * throws; description may be null.
 */
class Podcast2 {
    @SerializedName("podcast_id")
    var podcastId: Long = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("description")
    var description: String? = null

    @SerializedName("artist_name")
    lateinit var artistName: String

    @SerializedName("artwork_url")
    lateinit var artworkUrl: String
}
