package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * The podcasts API's answer for one podcast's info; podcast is null when the server has none.
 */
public final class PodcastInfoResponse extends BaseResponse {
    @SerializedName("podcast")
    private Podcast2 podcast;

    public Podcast2 getPodcast() {
        return podcast;
    }
}
