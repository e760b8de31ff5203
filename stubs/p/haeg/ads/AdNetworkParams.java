// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of a watched ad.
package p.haeg.ads;

/** What the SDK knows of a watched ad. */
public class AdNetworkParams {
    /** The mediation the ad came through. */
    public static class Mediation {
        public com.appharbr.sdk.engine.AdSdk mediationSdk() {
            return com.appharbr.sdk.engine.AdSdk.NONE;
        }
    }

    private final Mediation mediation = new Mediation();

    public AdNetworkParams() {
    }

    public AdNetworkParams(Object mediationConfig, AdEventListener adInfo, Object ad, Object adOptions, Object ahListener, Object extra, boolean inAppBidding) {
    }

    public Mediation mediation() {
        return mediation;
    }

    /** What the mediation passed with the ad: none here. */
    public static class MediatorExtraData {
        public Object getShowData() {
            return null;
        }

        public Object getExtras() {
            return null;
        }
    }

    private final MediatorExtraData mediatorExtraData = new MediatorExtraData();

    /** The ad network's object; none here. */
    public Object adObject() {
        return null;
    }

    public Object getAdObject() {
        return null;
    }

    public MediatorExtraData getMediatorExtraData() {
        return mediatorExtraData;
    }

    public Object getAdapter() {
        return null;
    }

    public String getScope() {
        return null;
    }

    public String getAdId() {
        return null;
    }

    public String getAdUnitId() {
        return null;
    }
}
