package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The search API's answer: the search's uuid, for feedback on a clicked result, and the radios and
 * podcasts found, in the server's order.
 */
public final class GlobalSearchResponse extends BaseResponse {
    @SerializedName("search_uuid")
    private String searchUuid;

    @SerializedName("search_results")
    private List<SearchResultItem> searchResults;

    public String getSearchUuid() {
        return searchUuid;
    }

    public List<SearchResultItem> getSearchResults() {
        return searchResults;
    }
}
