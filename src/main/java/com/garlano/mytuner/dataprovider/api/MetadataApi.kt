package com.garlano.mytuner.dataprovider.api

import com.google.common.util.concurrent.ListenableFuture
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The metadata API (metadata-api.example/api/): what a radio is playing, from the artist and track
 * its stream announced.
 */
interface MetadataApi {
    @GET("v2/metadata")
    fun fetchMetadata(
        @Query("artist_name") artistName: String?,
        @Query("radio_id") radioId: String,
        @Query("start_date") startDate: Long,
        @Query("track_name") trackName: String?,
    ): ListenableFuture<MetadataResponse>
}
