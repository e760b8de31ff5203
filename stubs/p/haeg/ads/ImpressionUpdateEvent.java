// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression update event.
package p.haeg.ads;

/** Reports a changed impression. */
public class ImpressionUpdateEvent extends EventMessage {
    public ImpressionUpdateEvent(ImpressionData data) {
    }
}
