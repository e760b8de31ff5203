/*
 * Push-token registration body serialized by Gson. The public constructor always fills push_token
 * with an empty string, and a default Gson instance omits a null firebasePushToken.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class RegisterPushTokenBody private constructor(

    @SerializedName("app_codename")
    val appCodename: String,

    @SerializedName("device_token")
    val deviceToken: String,

    @SerializedName("push_token")
    val pushToken: String,

    @SerializedName("firebase_push_token")
    val firebasePushToken: String?,
) {
    constructor(appCodename: String, deviceToken: String, firebasePushToken: String?) :
            this(appCodename, deviceToken, "", firebasePushToken)
}
