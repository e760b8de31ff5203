// Stand-in for the AppHarbr SDK, which is not served here: the ad network an ad check is about.
package p.haeg.ads;

/** The ad network whose ad an ad check looks at. */
public final class j8_2 {
}
