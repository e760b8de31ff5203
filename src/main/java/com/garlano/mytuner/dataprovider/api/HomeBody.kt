/*
 * Request body serialized by Gson under snake_case keys. The primary constructor is private, so
 * outside code builds it through the public one.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class HomeBody private constructor(

    @SerializedName("app_codename")
    val appCodename: String,

    @SerializedName("country_code")
    val countryCode: String,

    @SerializedName("locale")
    val locale: String,

    @SerializedName("user_token")
    val userToken: String,

    @SerializedName("device_token")
    val deviceToken: String,

    @SerializedName("top_type")
    val topType: String,
) {
    /**
     * Always passes an empty user token; callers supply the other five values.
     */
    constructor(appCodename: String, countryCode: String, locale: String, deviceToken: String, topType: String) :
            this(appCodename, countryCode, locale, "", deviceToken, topType)
}
