package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

/**
 * The home tabs request: the tops of the given type around the given coordinates, which may be
 * null when the location is unknown.
 */
data class HomeRequestBody(
    @SerializedName("app_codename") val appCodename: String,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("locale") val locale: String,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("top_type") val topType: String,
)
