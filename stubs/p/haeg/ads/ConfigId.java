// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: configuration ids.
package p.haeg.ads;

/**
 * The ids of the ad network configurations.
 */
public enum ConfigId {
    IRONSOURCE_INTERSTITIAL_CID
}
