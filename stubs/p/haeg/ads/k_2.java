// Stand-in for the AppHarbr SDK, which is not served here: an internal ad descriptor.
package p.haeg.ads;

/** An internal ad descriptor. */
public class k_2 {
}
