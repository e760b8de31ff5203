package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

/**
 * One episode of a podcast as the podcasts API answers it, newest first. Reading a lateinit string
 * before Gson fills it throws; the other texts may be null.
 */
class EpisodeItem {
    @SerializedName("episode_id")
    var episodeId: Long = 0

    @SerializedName("podcast_id")
    var podcastId: Long = 0

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("description")
    var description: String? = null

    @SerializedName("duration")
    var duration: Long = 0

    @SerializedName("published_date")
    var publishedDate: String? = null

    @SerializedName("artwork_url")
    var artworkUrl: String? = null

    @SerializedName("media_url")
    lateinit var mediaUrl: String
}
