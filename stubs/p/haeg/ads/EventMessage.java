// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an event for its servers.
package p.haeg.ads;

/** An event the SDK reports. */
public class EventMessage {
}
