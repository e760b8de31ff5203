/*
 * Device registration request body, serialized by Gson under snake_case keys. The primary
 * constructor is private, so callers use the public one, which always sets device_type to android.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

data class RegisterDeviceBody private constructor(

    @SerializedName("serial_number")
    val serialNumber: String?,

    @SerializedName("device_type")
    val deviceType: String,

    @SerializedName("os_version")
    val osVersion: String,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("hardware_model")
    val hwModel: String,

    @SerializedName("screen_width")
    val screenWidth: Int,

    @SerializedName("screen_height")
    val screenHeight: Int,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("app_codename")
    val appCodename: String,

    @SerializedName("app_version")
    val appVersion: String,
) {
    /**
     * Serial number, locale and country code may be null; a default Gson instance leaves null
     * fields out of the JSON rather than writing null.
     */
    constructor(
        serialNumber: String?,
        osVersion: String,
        locale: String?,
        hwModel: String,
        screenWidth: Int,
        screenHeight: Int,
        countryCode: String?,
        appCodename: String,
        appVersion: String,
    ) : this(serialNumber, "android", osVersion, locale, hwModel, screenWidth, screenHeight, countryCode,
            appCodename, appVersion)
}
