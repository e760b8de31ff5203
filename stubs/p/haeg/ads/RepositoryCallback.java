// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a request outcome callback.
package p.haeg.ads;

/** Hears how a request ended, with its URL or message and its data. */
public interface RepositoryCallback<T> {
    void onReady(SpeedTestBase result, String message, T data);
}
