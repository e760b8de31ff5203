// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression entry.
package p.haeg.ads;

/** One entry of an impression. */
public class ImpressionEntry {
}
