/*
 * Defers a step of the rewarded interstitial handler for one rewarded ad as a Runnable. Kind 0
 * handles the ad after loading and any other kind handles it after showing, so a value outside 0
 * and 1 counts as a show step.
 */
package p.haeg.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedRunnable implements Runnable {
    // Selects which handler step run() performs.
    public final int kind;
    public final RewardedInterstitialHandler handler;
    public final RewardedAd ad;

    public RewardedRunnable(RewardedInterstitialHandler handler, RewardedAd ad, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RewardedInterstitialHandler.handleLoadedAd(this.handler, this.ad);
                return;
            default:
                RewardedInterstitialHandler.handleShownAd(this.handler, this.ad);
                return;
        }
    }
}
