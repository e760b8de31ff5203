package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a device registration: the token that identifies this device afterwards.
 */
public final class RegisterDeviceResponse extends BaseResponse {
    @SerializedName("device_token")
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }
}
