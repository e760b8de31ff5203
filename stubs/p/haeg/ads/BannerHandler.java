// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a banner watcher.
package p.haeg.ads;

/** Watches a banner ad. */
public class BannerHandler {
}
