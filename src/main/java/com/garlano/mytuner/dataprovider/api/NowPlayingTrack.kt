/*
 * Gson model for one track entry of a metadata response; toString prints only the availability
 * flag, the artist and the track.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

class NowPlayingTrack {
    @SerializedName(value = "radio_id")
    private var radioId: Int = 0

    @SerializedName(value = "no_metadata_available")
    var noMetadataAvailable: Boolean = false

    /**
     * Declared lateinit: if the JSON lacks this key or track_name, reading either one, including
     * through toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName(value = "artist_name")
    lateinit var artistName: String

    @SerializedName(value = "track_name")
    lateinit var trackName: String

    @SerializedName(value = "itunes_song_id")
    var itunesSongId: Long = 0

    @JvmField
    @SerializedName(value = "metadata")
    var metadata: String? = null

    @JvmField
    @SerializedName(value = "preview_url")
    var previewUrl: String? = null

    @JvmField
    @SerializedName(value = "artwork_url_large")
    var artworkUrlLarge: String? = null

    override fun toString(): String {
        return "noMetadataAvailable => $noMetadataAvailable; " +
                "artist => $artistName; => track => $trackName"
    }
}
