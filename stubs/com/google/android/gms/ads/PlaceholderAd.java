// Stand-in for the Google Mobile Ads SDK, which is not served here: the ads its loads answer with.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Every load of the stand-in SDK answers with a placeholder: a grey panel marked "Ad", as a banner
 * or full screen. A tap on it is a click; a full-screen one closes on that tap.
 */
public final class PlaceholderAd {
    private PlaceholderAd() {}

    /**
     * Logs (tag "Ads") a load of [format] as the SDK asks for it: non-personalised when AdMob's
     * extras carry "npa" = "1", else personalised.
     */
    public static void logRequest(String format, AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean npa = extras != null && "1".equals(extras.getString("npa"));
        Log.i("Ads", format + " request: " + (npa ? "non-personalised" : "personalised"));
    }

    /** Tells [callback] on the main thread that [ad] loaded. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        post(() -> callback.onAdLoaded(ad));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A panel marked "Ad"; a tap on it runs [onClick]. */
    public static TextView panel(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Shows a full-screen placeholder over [activity]; a tap is a click and closes it, then [onClosed] runs. */
    public static void show(Activity activity, FullScreenContentCallback callback, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(panel(activity, () -> {
            if (callback != null) callback.onAdClicked();
            dialog.dismiss();
        }));
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
