package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The podcasts API's answer for a country's top podcasts, by rank; null when the answer has none.
 */
public final class TopListResponse extends BaseResponse {
    @SerializedName("tops")
    private List<PodcastItem> tops;

    public List<PodcastItem> getTops() {
        return tops;
    }
}
