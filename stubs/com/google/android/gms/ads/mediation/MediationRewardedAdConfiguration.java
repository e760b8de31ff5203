// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediation ad request.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** What mediation hands an adapter for one rewarded ad load. */
public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
            int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment, String maxAdContentRating) {
        super(context, serverParameters, mediationExtras, taggedForChildDirectedTreatment,
                taggedForUnderAgeTreatment, maxAdContentRating);
    }
}
