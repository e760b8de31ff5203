// Stand-in for the Bigo Ads SDK, which is not served here: a banner ad.
package sg.bigo.ads.api;

/** A Bigo banner ad; the stand-in serves none. */
public interface BannerAd {
}
