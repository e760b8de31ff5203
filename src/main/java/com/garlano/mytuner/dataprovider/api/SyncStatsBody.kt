/*
 * Gson body that uploads app statistics in one request, as per-category lists where each map is
 * one free-form record.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class SyncStatsBody(
    @SerializedName("app_codename") val appCodename: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("user_token") val userToken: String? = "",
    @SerializedName("plays") val playbackStats: List<HashMap<String, Any>>?,
    @SerializedName("songs") val songStats: List<HashMap<String, Any>>?,
    @SerializedName("app_usage") val usageStats: List<HashMap<String, Any>>?,
    @SerializedName("podcasts") val podcastStats: List<HashMap<String, Any>>?,
    @SerializedName("volume_changes") val volumeChangeStats: List<HashMap<String, Any>>?,
)
