// Stand-in for the Google Mobile Ads SDK, which is not served here: what served an ad.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Which mediation adapters were asked for an ad; the stand-in asks none. */
public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses = new ArrayList<>();

    /** The class name of the adapter that served the ad, or null when none did. */
    public String getMediationAdapterClassName() { return null; }

    public List<AdapterResponseInfo> getAdapterResponses() { return adapterResponses; }
}
