/*
 * Bundles a kind code, a target and an argument into one object that can act either as a
 * value-computing callback or as a runnable, so a handler call can be built now and performed
 * later. compute() reads a value from the target keyed by the integer argument and ignores kind.
 * run() casts target and argument to the types the kind expects and forwards them to one of seven
 * static handlers.
 */
package p.haeg.ads;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONArray;

public final class CallbackTask implements CallbackRunnable.Callback, TagData.Callback {
    // Selects which handler run() forwards to.
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public Object compute() {
        // The argument must be an Integer here or the cast throws ClassCastException; kind plays
        // no part in this path.
        return ValueReader.readValue(this.target, (Integer) this.argument);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                AdManagerInterstitialHandler.handleLoadedAd((AdManagerInterstitialHandler) this.target, (AdManagerInterstitialAd) this.argument);
                return;
            case 1:
                MaxInterstitialListener.handleLoadedAd((MaxInterstitialListener) this.target, (MaxAd) this.argument);
                return;
            case 2:
                MaxRewardedListener.handleLoadedAd((MaxRewardedListener) this.target, (MaxAd) this.argument);
                return;
            case 3:
                WebViewBridge.handleTags((WebViewBridge) this.target, (JSONArray) this.argument);
                return;
            case 4:
                WebViewBridge.handleTagData((WebViewBridge) this.target, (TagData) this.argument);
                return;
            case 5:
                WebViewBridgeListener.handleMessage((WebViewBridgeListener) this.target, (String) this.argument);
                return;
            default:
                // Any kind outside 0 to 5, including a negative one, lands here, so an unexpected
                // kind is treated as an AdMob interstitial load rather than rejected.
                InterstitialResultListener.handleLoadedAd((InterstitialResultListener) this.target, (InterstitialAd) this.argument);
                return;
        }
    }

    public CallbackTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
