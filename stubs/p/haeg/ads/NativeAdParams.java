// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of a native ad.
package p.haeg.ads;

/** What a native ad collector is made with. */
public class NativeAdParams {
}
