package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The podcasts API's answer for a podcast's episodes, newest first; null when the answer has none.
 */
public final class EpisodesResponse extends BaseResponse {
    @SerializedName("episodes")
    private List<EpisodeItem> episodes;

    public List<EpisodeItem> getEpisodes() {
        return episodes;
    }
}
