// Stand-in for the AppHarbr SDK, which is not served here: an internal ad event.
package p.haeg.ads;

/** An internal ad event. */
public class kj {
}
