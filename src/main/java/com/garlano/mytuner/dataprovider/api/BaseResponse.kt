package com.garlano.mytuner.dataprovider.api

import com.google.gson.annotations.SerializedName

/**
 * Fields every API response carries. The error code is 0 on success; a response without one
 * reads as -1, an error.
 */
open class BaseResponse {
    @SerializedName(value = "error_code")
    private var errorCode: Int = -1

    fun getErrorCode(): Int = errorCode
}
