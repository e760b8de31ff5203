package p.haeg.ads;

/**
 * The ids of the ad network configurations.
 */
public enum ConfigId {
    IRONSOURCE_INTERSTITIAL_CID
}
