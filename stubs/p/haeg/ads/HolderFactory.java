// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the watchers of loaded ads; it makes none.
package p.haeg.ads;

/** Makes the watcher of a loaded ad; the stand-in watches no ad. */
public final class HolderFactory {
    public static final HolderFactory INSTANCE = new HolderFactory();

    /** What [create] gives: the watcher of the ad, none here. */
    public static final class AdData {
        public BaseAdLoader.AdHolder getHolder() {
            return null;
        }
    }

    public AdData create(Object holderParams) {
        return new AdData();
    }
}
