// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its calls for a result.
package p.haeg.ads;

/** The SDK's calls that give a result. */
public class w3_2 {
    /** A call that gives a result to the SDK. */
    public interface a_2 {
        Object run_2();
    }
}
