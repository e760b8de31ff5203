// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: request listeners.
package p.haeg.ads;

/** Hears how a request of the SDK ended. */
public interface RequestListener<T> {
    void onSuccess(String url, String filePath, T rawData);

    void onFailure(String url, int responseCode, String message);
}
