// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of a mediated ad adapter.
package p.haeg.ads;

/** What a mediated ad adapter is made with: the publisher's listener. */
public class MediatorParams {
    private final Object listener;

    public MediatorParams(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }
}
