/*
 * Fetches a remote script with one GET request and reports the outcome to the repository callback.
 * On success it passes the URL and raw data with a success status. On failure it reports the error
 * and passes a failure status with a text built from the response code and message. The response
 * is marked cacheable, and no typed response class is given.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GeoedgeScriptRequest extends ScanFilter<Object> {

    public GeoedgeScriptRequest(@Nullable ImpressionData impressionData, @Nullable Class<Object> responseType, @Nullable RepositoryCallback<Object> repositoryReadyCallback) {
        super(impressionData, responseType, repositoryReadyCallback);
    }

    @NonNull
    @Override
    public NetworkRequest<Object> createRequest() {
        return new NetworkRequest<>(HttpMethod.GET, "https://rumcdn.geoedge.be/sdk/v1/sdk.min.js", new RequestListener<Object>() {
            @Override
            public void onSuccess(@NonNull String url, @NonNull String filePath, @Nullable Object rawData) {
                if (getRepositoryCallback() != null) {
                    getRepositoryCallback().onReady(SpeedTestBase.SUCCESS, url, rawData);
                }
            }

            @Override
            public void onFailure(String url, int responseCode, @Nullable String message) {
                // The failure is reported even when no repository callback is set.
                reportRequestFailure("Wrapper", "ge_sdk_w_exist", responseCode, message);
                if (getRepositoryCallback() != null) {
                    getRepositoryCallback().onReady(SpeedTestBase.FAILURE, "\nError Code: " + responseCode + ", message: " + message, null);
                }
            }

        });
    }

    @Nullable
    @Override
    public Class<Object> getResponseType() {
        return null;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
