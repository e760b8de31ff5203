package com.garlano.mytuner.dataprovider.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The metadata API's answer: the tracks found for the radio, the best first; null when none.
 */
public final class MetadataResponse extends BaseResponse {
    @SerializedName("radios_metadata")
    private List<NowPlayingTrack> radiosMetadata;

    public List<NowPlayingTrack> getRadiosMetadata() {
        return radiosMetadata;
    }
}
