package com.garlano.mytuner.dataprovider.api

import com.google.common.util.concurrent.ListenableFuture
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The search API (search.service.example/api/): the search itself and the feedback on a clicked
 * result.
 */
interface SearchApi {
    @POST("v2/search")
    fun search(@Body body: SearchBody): ListenableFuture<GlobalSearchResponse>

    @POST("v2/search-feedback")
    fun sendSearchFeedback(@Body body: SearchFeedbackBody): ListenableFuture<BaseResponse>
}
