// Stand-in for the HyBid AdMob adapter, which is not served here: its banner adapter.
package net.pubnative.hybid.adapters.admob.mediation;

import com.google.android.gms.ads.mediation.Adapter;
import net.pubnative.lite.sdk.models.AdSize;

/** Loads HyBid banners in AdMob mediation. */
public final class HyBidMediationBannerCustomEvent extends Adapter {
    /** Loads one banner once HyBid is initialised. */
    public static final class HyBidAdViewCustomEventLoader {
        /** Loads the banner of [size] for [zoneId] once initialisation ended; there is no ad here. */
        public static void a(HyBidAdViewCustomEventLoader loader, AdSize size, String zoneId, boolean initialised) {
        }
    }
}
