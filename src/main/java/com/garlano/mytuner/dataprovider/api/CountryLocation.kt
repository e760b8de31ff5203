/*
 * Gson response model, built on BaseResponse, for a location lookup. Keys absent from the JSON
 * leave the defaults of 0.0, null or an empty array.
 */
package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

class CountryLocation : BaseResponse() {
    @SerializedName(value = "latitude")
    var latitude: Double = 0.0

    @SerializedName(value = "longitude")
    var longitude: Double = 0.0

    @SerializedName(value = "country_code")
    private var countryCode: String? = null

    @SerializedName("geolocation_codes")
    var geolocationCodes: Array<String> = emptyArray()
}
