// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a request outcome.
package p.haeg.ads;

/** How a request of the SDK ended. */
public enum SpeedTestBase {
    SUCCESS,
    FAILURE
}
