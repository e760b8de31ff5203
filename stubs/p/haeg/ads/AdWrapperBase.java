// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the wrapper of a watched ad.
package p.haeg.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.appharbr.sdk.engine.AdSdk;

/** What the SDK asks of a watched ad. */
public abstract class AdWrapperBase {
    public abstract AdLoadState getAdLoadState();
    public abstract void setActivity(Activity activity);
    public abstract void prepare();
    public abstract String getCreativeId();
    public abstract AdListener2 getAdType();
    public abstract AdSdk getMediatorSdk();
    public abstract String getRequestId();
    public abstract String getPlacementId();
    public abstract ViewGroup getAdView();
    public abstract String getCampaignId();
    public abstract void onAdDisplayed();
    public abstract AdFormatInfo getAdFormatInfo();
    public abstract String getAdUnitId();
    public abstract String getMetadata(Object tagSettings);
    public abstract AdSdk getAdNetworkSdk();
    public abstract void onAdLoaded(Object loadedAd);
    public abstract void releaseResources();
}
