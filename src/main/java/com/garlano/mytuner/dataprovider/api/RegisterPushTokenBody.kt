package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName as JsonKey

data class RegisterPushTokenBody private constructor(

    @JsonKey("app_codename")
    val appCodename: String,

    @JsonKey("device_token")
    val deviceToken: String,

    @JsonKey("push_token")
    val pushToken: String,

    @JsonKey("firebase_push_token")
    val firebasePushToken: String?,
) {
    /**
     * push_token is always sent empty. The token value goes only in the nullable last field.
     */
    constructor(appCodename: String, deviceToken: String, firebasePushToken: String?) :
            this(appCodename, deviceToken, "", firebasePushToken)
}
