// Stand-in for the AppHarbr SDK, which is not served here: an ad it has been handed to check.
package p.haeg.ads;

/** An ad it has been handed to check. */
public class ve_2 {
}
