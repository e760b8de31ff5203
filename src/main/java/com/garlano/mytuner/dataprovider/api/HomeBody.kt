package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName as JsonKey

data class HomeBody private constructor(

    @JsonKey("app_codename")
    val appCodename: String,

    @JsonKey("country_code")
    val countryCode: String,

    @JsonKey("locale")
    val locale: String,

    @JsonKey("user_token")
    val userToken: String,

    @JsonKey("device_token")
    val deviceToken: String,

    @JsonKey("top_type")
    val topType: String,
) {
    /**
     * Callers cannot pass a user token. It is always sent as an empty string.
     */
    constructor(appCodename: String, countryCode: String, locale: String, deviceToken: String, topType: String) :
            this(appCodename, countryCode, locale, "", deviceToken, topType)
}
