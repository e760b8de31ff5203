// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the response type of its impression events.
package p.haeg.ads;

/** The answer to an impression event. */
public class GoogleConsentManager {
}
