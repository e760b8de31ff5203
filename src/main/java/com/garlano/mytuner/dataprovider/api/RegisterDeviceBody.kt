package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName as JsonKey

data class RegisterDeviceBody private constructor(

    @JsonKey("serial_number")
    val serialNumber: String?,

    @JsonKey("device_type")
    val deviceType: String,

    @JsonKey("os_version")
    val osVersion: String,

    @JsonKey("locale")
    val locale: String?,

    @JsonKey("hardware_model")
    val hwModel: String,

    @JsonKey("screen_width")
    val screenWidth: Int,

    @JsonKey("screen_height")
    val screenHeight: Int,

    @JsonKey("country_code")
    val countryCode: String?,

    @JsonKey("app_codename")
    val appCodename: String,

    @JsonKey("app_version")
    val appVersion: String,
) {
    /**
     * The device type is always "android". Serial number, locale and country code may be null.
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
