/*
 * Gson target for the search reply, holding the list found under the JSON key results.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class SearchResponse {

    @SerializedName("results")
    private List<SearchResult> results;

    public SearchResponse() {}

    public List getResults() {
        return this.results;
    }

}
