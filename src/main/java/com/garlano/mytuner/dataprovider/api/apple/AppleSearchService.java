package com.garlano.mytuner.dataprovider.api.apple;

import com.google.common.util.concurrent.ListenableFuture;

import of.f_2;
import of.t_2;

/**
 * The query string is fixed: only music tracks, and limit=1 asks for a single match per call.
 */
interface AppleSearchService {

    @f_2("search?media=music&entity=musicTrack&limit=1")
    ListenableFuture<SearchResponse> search(
            @t_2("term") String term,
            @t_2("country") String countryCode
    );

}
