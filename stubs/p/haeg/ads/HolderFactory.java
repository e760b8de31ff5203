// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the watchers of loaded ads.
package p.haeg.ads;

/** Makes the watcher of a loaded ad; the stand-in's keeps the ad and records its show. */
public final class HolderFactory {
    public static final HolderFactory INSTANCE = new HolderFactory();

    /** What [create] gives: the watcher of the ad made from its [AdEventListener]. */
    public static final class AdData implements BaseAdLoader.AdHolder {
        private final AdEventListener adInfo;
        private Object ad;

        AdData(AdEventListener adInfo) {
            this.adInfo = adInfo;
        }

        public BaseAdLoader.AdHolder getHolder() {
            return this;
        }

        @Override
        public void onAdLoaded(Object ad) {
            this.ad = ad;
        }

        /** The ad shows. */
        @Override
        public void bindRef(Object ad) {
            this.ad = ad;
            AdTracker.record(adInfo.adFormat, "show");
        }
    }

    public AdData create(Object holderParams) {
        return new AdData((AdEventListener) holderParams);
    }
}
