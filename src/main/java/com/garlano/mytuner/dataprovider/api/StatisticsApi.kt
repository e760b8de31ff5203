package com.garlano.mytuner.dataprovider.api

import com.google.common.util.concurrent.ListenableFuture
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The statistics API (stats.service.example/api/): the plays, songs, app usage, podcast plays and
 * volume changes kept since the last sync.
 */
interface StatisticsApi {
    @POST("v2/statistics")
    fun sendStatistics(@Body body: SyncStatsBody): ListenableFuture<BaseResponse>
}
