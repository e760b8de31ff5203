/*
 * Builds the AdMob ad request for a mediated load. It first copies the load configuration's
 * child-directed, under-age and maximum content rating settings into the app-wide MobileAds
 * request configuration, then builds an AdRequest that carries the mediation extras for
 * AdMobAdapter. getInstance lazily creates one shared instance under a lock.
 */
package admob.adapter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public final class AdRequestFactory2
{
    public static AdRequestFactory2 instance;
    public static final Object lock = new Object();

    public static AdRequest buildAdRequest(MediationAdConfiguration mediationadconfiguration)
    {
        // Starting from the current global configuration keeps every other setting already made
        // and overwrites only these three tags; the change also applies to later requests.
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setTagForChildDirectedTreatment(mediationadconfiguration.taggedForChildDirectedTreatment());
        builder.setTagForUnderAgeOfConsent(mediationadconfiguration.taggedForUnderAgeTreatment());
        builder.setMaxAdContentRating(mediationadconfiguration.getMaxAdContentRating());
        MobileAds.setRequestConfiguration(builder.build());
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, mediationadconfiguration.getMediationExtras());
        return requestBuilder.build();
    }

    public static AdRequestFactory2 getInstance()
    {
        // The null check runs inside the lock, so concurrent first calls still create a single
        // instance.
        synchronized (lock)
        {
            if(instance == null)
                instance = new AdRequestFactory2();
        }
        return instance;
    }

}
