/*
 * Retrofit call that searches music tracks by term and country, limited to one result, returning a
 * ListenableFuture of SearchResponse.
 */
package com.garlano.mytuner.dataprovider.api.apple;

import com.google.common.util.concurrent.ListenableFuture;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface AppleSearchService {

    @GET("search?media=music&entity=musicTrack&limit=1")
    ListenableFuture<SearchResponse> search(
            @Query("term") String term,
            @Query("country") String countryCode
    );

}
