// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: ad types.
package p.haeg.ads;

/** The types of watched ads. */
public enum AdListener2 {
    UNIFIED_NATIVE_AD,
    UNIFIED_NATIVE_AD_WITH_VIDEO
}
