/*
 * Binds a kind code, a target and an argument into a ResultCallback so one class can deliver
 * asynchronous results to eleven different handlers. When onResult fires, the target and argument
 * are cast to the types the kind expects and passed on with the result object.
 */
package p.haeg.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.appharbr.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Set;

public final class ResultCallback2 implements ResultCallback {
    // Selects which handler receives the result.
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultCallback2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                // Ad kinds 0 to 4 and 7 pass the result object through uncast, leaving its type to
                // the handler.
                AdManagerInterstitialHandler.handleAdResult((AdManagerInterstitialHandler) this.target, (AdManagerInterstitialAd) this.argument, obj);
                return;
            case 1:
                MaxLoadListener.handleAdResult((MaxLoadListener) this.target, (MaxAd) this.argument, obj);
                return;
            case 2:
                RewardedLoadListener.handleAdResult((RewardedLoadListener) this.target, (RewardedAd) this.argument, obj);
                return;
            case 3:
                MaxInterstitialListener.handleAdResult((MaxInterstitialListener) this.target, (MaxAd) this.argument, obj);
                return;
            case 4:
                MaxRewardedListener.handleAdResult((MaxRewardedListener) this.target, (MaxAd) this.argument, obj);
                return;
            // Kinds 5 and 6 expect the result to be a WebView; kind 5 passes its argument uncast.
            case 5:
                WebViewInjector.handleWebView((WebViewInjector) this.target, this.argument, (WebView) obj);
                return;
            case 6:
                WebViewConfiguratorHelper.handleWebView((WebViewConfigurator) this.target, (RefGenericConfigAdNetworksDetails) this.argument, (WebView) obj);
                return;
            case 7:
                RewardedInterstitialHandler.handleAdResult((RewardedInterstitialHandler) this.target, (RewardedAd) this.argument, obj);
                return;
            // Kinds 8 and 9 expect a Set as the result and an Activity as the argument.
            case 8:
                FullScreenConfigurator.handleViews((FullScreenConfigurator) this.target, (Activity) this.argument, (Set) obj);
                return;
            case 9:
                ImmersiveConfigurator.handleViews((ImmersiveConfigurator) this.target, (Activity) this.argument, (Set) obj);
                return;
            // Any kind not listed above, including a negative one, is treated as an AdMob
            // interstitial result.
            default:
                InterstitialResultListener.handleAdResult((InterstitialResultListener) this.target, (InterstitialAd) this.argument, obj);
                return;
        }
    }
}
