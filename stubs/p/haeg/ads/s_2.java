// Stand-in for the AppHarbr SDK, which is not served here: an internal rule.
package p.haeg.ads;

/** An internal rule. */
public class s_2 {
}
