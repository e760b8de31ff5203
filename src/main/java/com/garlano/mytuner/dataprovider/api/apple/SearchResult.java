/*
 * Gson target for one search result, mapping five JSON keys to fields, with artworkUrl taken from
 * the artworkUrl60 key. Fields stay null when their key is missing from the JSON; the getters just
 * return them.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.google.gson.annotations.SerializedName;

final class SearchResult {

    @SerializedName("artistName")
    private String artistName;

    @SerializedName("trackName")
    private String trackName;

    @SerializedName("artworkUrl60")
    private String artworkUrl;

    @SerializedName("previewUrl")
    private String previewUrl;

    @SerializedName("trackId")
    private Long trackId;

    public SearchResult() {}

    public String getArtistName() {
        return this.artistName;
    }

    public String getArtworkUrl() {
        return this.artworkUrl;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public String getTrackName() {
        return this.trackName;
    }

}
