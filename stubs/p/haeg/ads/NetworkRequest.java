// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a request description.
package p.haeg.ads;

/** A request the SDK would send: its method, URL and listener. */
public class NetworkRequest<T> {
    public final HttpMethod method;
    public final String url;
    public final RequestListener<T> listener;

    public NetworkRequest(HttpMethod method, String url, RequestListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }
}
