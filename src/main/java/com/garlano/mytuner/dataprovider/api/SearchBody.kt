/*
 * Gson request body for a search, sent under snake_case keys; userToken has a default, so callers
 * may leave it out.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class SearchBody(
    @SerializedName("app_codename") val appCodename: String, @SerializedName("search_terms") val searchTerms: String, @SerializedName("country_code") val countryCode: String, @SerializedName("locale") val locale: String, @SerializedName("device_token") val deviceToken: String, @SerializedName("user_token") val userToken: String = ""
)
