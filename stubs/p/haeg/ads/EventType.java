// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its reported event types.
package p.haeg.ads;

/** The types of the SDK's reported events. */
public enum EventType {
    SDK_EXCEPTION,
    MAIN_THREAD
}
