// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a publisher's ad listener.
package p.haeg.ads;

/** The publisher's listener of a watched ad. */
public class AdListener2 {
}
