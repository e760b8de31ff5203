// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a result callback.
package p.haeg.ads;

/** Receives one asynchronous result. */
public interface ResultCallback<T> {
    void onResult(T result);
}
