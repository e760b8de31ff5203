// Stand-in for the Google Mobile Ads SDK, which is not served here: an app open ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnPaidEventListener;

/** An app open ad; every load answers with a placeholder ad. */
public abstract class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    /** Loads an ad for [adUnitId]; [callback] gets a placeholder ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        PlaceholderAd.logRequest("App open", request);
        PlaceholderAd.answer(callback, new AppOpenAd() {
            @Override public void show(Activity activity) { PlaceholderAd.show(activity, getFullScreenContentCallback(), null); }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public abstract void show(Activity activity);

    /** Told how an app open ad load ended. */
    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }
}
