// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a delayed impression event.
package p.haeg.ads;

/** Reports an impression after its delay. */
public class DelayedImpressionEvent extends EventMessage {
    public DelayedImpressionEvent(long impressionId, ImpressionData data) {
    }
}
