// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a repository request, which is never sent.
package p.haeg.ads;

import android.util.Log;

/**
 * A request of the SDK's repository, described by createRequest; the stand-in has no network
 * and sends none.
 */
public abstract class ScanFilter<T> {
    private final RepositoryCallback<T> repositoryCallback;

    public ScanFilter(ImpressionData impressionData, Class<T> responseType, RepositoryCallback<T> repositoryCallback) {
        this.repositoryCallback = repositoryCallback;
    }

    public abstract NetworkRequest<T> createRequest();

    public abstract Class<T> getResponseType();

    public abstract boolean isCacheable();

    public RepositoryCallback<T> getRepositoryCallback() {
        return repositoryCallback;
    }

    /** Logs a failed request of [name], whose stored copy is flagged by [existKey]. */
    public void reportRequestFailure(String name, String existKey, int responseCode, String message) {
        Log.w("AdQuality", name + " request failed (" + existKey + "): " + responseCode + " " + message);
    }
}
