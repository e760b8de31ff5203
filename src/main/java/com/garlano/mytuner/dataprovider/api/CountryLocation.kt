package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Coordinates default to 0.0 and codes to an empty array until they are filled in.
 */
class CountryLocation : BaseResponse() {
    @JsonKey(value = "latitude")
    var latitude: Double = 0.0

    @JsonKey(value = "longitude")
    var longitude: Double = 0.0

    @JsonKey(value = "country_code")
    private var countryCode: String? = null

    @JsonKey("geolocation_codes")
    var geolocationCodes: Array<String> = emptyArray()
}
