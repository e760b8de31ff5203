// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediation ad request.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;

/** What mediation hands an adapter for one banner ad load, with the banner's size. */
public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    private final AdSize adSize;

    public MediationBannerAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
            int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment, String maxAdContentRating,
            AdSize adSize) {
        super(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment,
                taggedForUnderAgeTreatment, maxAdContentRating);
        this.adSize = adSize;
    }

    public AdSize getAdSize() { return adSize; }
}
