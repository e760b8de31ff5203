// Stand-in for the Google Mobile Ads SDK, which is not served here: how its loads end.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Every load of the stand-in SDK ends in "no fill", told on the main thread as the SDK would. */
public final class NoFill {
    private NoFill() {}

    public static LoadAdError error() {
        return new LoadAdError(LoadAdError.NO_FILL, "No fill.", LoadAdError.DOMAIN, new ResponseInfo());
    }

    /** Tells [callback] on the main thread that its load found no ad. */
    public static void answer(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(error()));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
