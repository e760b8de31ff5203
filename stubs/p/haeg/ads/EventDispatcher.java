// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its event reporting, which reports nothing.
package p.haeg.ads;

/** Reports the SDK's events; the stand-in has no server and drops them. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(EventMessage message) {
    }
}
