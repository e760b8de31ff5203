// Stand-in for the ReklamUp AdMob adapter, which is not served here: its banner adapter.
package com.reklamup.ads.admob;

import com.google.android.gms.ads.mediation.Adapter;
import android.util.Log;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * Loads ReklamUp banner ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class AdmobCustomEventBanner extends Adapter {
    /** The loaded banner view. */
    public AdView f;

    /** The callback mediation returned for the loaded banner. */
    public MediationBannerAdCallback g;

    /** Logs [message] under the adapter's tag. */
    public static void a(String message) {
        Log.d("AdmobCustomEventBanner", message);
    }
}
