package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * One search result: type is "radio" or "podcast"; the names and artwork are a podcast's.
 */
public final class SearchResultItem {
    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("artist_name")
    private String artistName;

    @SerializedName("artwork_url")
    private String artworkUrl;

    public String getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }
}
