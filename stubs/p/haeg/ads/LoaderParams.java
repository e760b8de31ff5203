// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the parameters of an ad loader.
package p.haeg.ads;

/** What an ad loader is made with: the publisher's callback as payload. */
public class LoaderParams {
    private final Object payload;

    public LoaderParams(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
