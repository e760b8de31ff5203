/*
 * Adapts a loaded native ad to the wrapper contract. Format, placement, ad unit and network come
 * from the event data. Load state, video detection, metadata and the ad reference live in a
 * NativeAdCollector built in the constructor. prepare() and releaseResources() are passed on to
 * the collector, and releaseResources() also releases the event data. Creative, request and
 * campaign ids and the ad view return null.
 */
package p.haeg.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class NativeAdWrapper extends AdWrapperBase {

    public final NativeAdCollector adapter;
    public final AdEventListener adData;
    public final AdSdk adSdk;

    public NativeAdWrapper(AdSdk adSdk, AdEventListener adData, NativeAdParams adapterParams) {
        this.adSdk = adSdk;
        this.adData = adData;
        // The collector takes the network SDK from adData, which can differ from the mediator
        // adSdk stored above.
        this.adapter = new NativeAdCollector(adData.getAdSdk(), AdFormat.NATIVE, adapterParams);
    }

    @Nullable
    @Override
    public AdLoadState getAdLoadState() {
        // The collector itself serves as the load state.
        return adapter;
    }

    @Override
    public void setActivity(Activity activity) {
    }

    @Override
    public void prepare() {
        adapter.prepare();
    }

    @Nullable
    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public AdListener2 getAdType() {
        // The answer depends on the ad the collector holds, which onAdLoaded sets.
        return adapter.hasVideo() ? AdListener2.UNIFIED_NATIVE_AD_WITH_VIDEO : AdListener2.UNIFIED_NATIVE_AD;
    }

    @NonNull
    @Override
    public AdSdk getMediatorSdk() {
        return adSdk;
    }

    @Nullable
    @Override
    public String getRequestId() {
        return null;
    }

    @Nullable
    @Override
    public String getPlacementId() {
        return adData.getPlacementId();
    }

    @Nullable
    @Override
    public ViewGroup getAdView() {
        return null;
    }

    @Nullable
    @Override
    public String getCampaignId() {
        return null;
    }

    @Override
    public void onAdDisplayed() {
    }

    @NonNull
    @Override
    public AdFormatInfo getAdFormatInfo() {
        return adData.getFormatInfo(AdFormat.NATIVE);
    }

    @NonNull
    @Override
    public String getAdUnitId() {
        return adData.getAdUnitId();
    }

    @Override
    @NonNull
    public String getMetadata(@Nullable Object tagSettings) {
        return adapter.getMetadata(tagSettings);
    }

    @NonNull
    @Override
    public AdSdk getAdNetworkSdk() {
        return adData.getAdSdk();
    }

    @Override
    public void onAdLoaded(@Nullable Object loadedAd) {
        // The loaded ad is held only through a WeakReference, so this wrapper does not keep it
        // alive.
        adapter.setAd(new WeakReference<>(loadedAd));
    }

    @Override
    public void releaseResources() {
        adapter.release();
        adData.release();
    }
}
