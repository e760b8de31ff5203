// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of a watched ad.
package p.haeg.ads;

/** What the SDK knows of a watched ad. */
public class AdNetworkParams {
}
