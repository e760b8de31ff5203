package com.garlano.mytuner.dataprovider.api

import com.google.common.util.concurrent.ListenableFuture
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The main API (api.service.example/api/): location, home tabs, podcasts and the device's
 * registration.
 */
interface PodcastApi {
    @GET("v2/geolocation")
    fun fetchStations(@Query("app_codename") appCodename: String): ListenableFuture<CountryLocation>

    @POST("v2/home-tabs")
    fun fetchHomeTabs(@Body body: HomeRequestBody): ListenableFuture<HomeTabsResponse>

    @GET("v2/podcasts/tops")
    fun fetchTops(@Query("country_code") countryCode: String): ListenableFuture<TopListResponse>

    @GET("v2/podcasts/info")
    fun fetchPodcastInfo(@Query("podcast_id") podcastId: Long): ListenableFuture<PodcastInfoResponse>

    @GET("v2/podcasts/episodes")
    fun fetchPodcastEpisodes(@Query("podcast_id") podcastId: Long): ListenableFuture<EpisodesResponse>

    @POST("v2/register-device")
    fun registerDevice(@Body body: RegisterDeviceBody): ListenableFuture<RegisterDeviceResponse>

    @POST("v2/push-token")
    fun pushToken(@Body body: RegisterPushTokenBody): ListenableFuture<BaseResponse>
}
