package com.garlano.mytuner.dataprovider.api.apple;

import java.util.List;

final class SearchResponse {

    @Ub.c_2("results")
    private List<SearchResult> results;

    public SearchResponse() {}

    /**
     * Returns null unless results was assigned; the raw List carries no element type.
     */
    public List getResults() {
        return this.results;
    }

}
