// Stand-in for the Google Mobile Ads SDK, which is not served here: the loader of native ads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads of one ad unit; the stand-in answers each load with a placeholder native ad. */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
    }

    public void loadAd(AdRequest request) {
        if (nativeListener != null) {
            PlaceholderAd.post(() -> nativeListener.onNativeAdLoaded(new PlaceholderNativeAd()));
        }
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The native ad every load answers with: the headline "Ad" and no pictures. */
    static final class PlaceholderNativeAd extends NativeAd {
        @Override public String getHeadline() { return "Ad"; }
        @Override public String getBody() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public String getPrice() { return null; }
        @Override public Image getIcon() { return null; }
        @Override public java.util.List<Image> getImages() { return java.util.Collections.emptyList(); }
        @Override public com.google.android.gms.ads.nativead.MediaContent getMediaContent() { return null; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
    }
}
