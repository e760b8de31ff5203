// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an event subscription.
package p.haeg.ads;

import common.UnitResult;

/** Hears one type of the SDK's events. */
public class EventSubscription<T> {
    public interface Handler<T> {
        UnitResult handle(T args);
    }

    public EventSubscription(AdEventType type, Handler<T> handler) {
    }
}
