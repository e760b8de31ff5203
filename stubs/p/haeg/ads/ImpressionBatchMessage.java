// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression batch event.
package p.haeg.ads;

/** Reports a batch of impressions. */
public class ImpressionBatchMessage extends EventMessage {
    public <T> ImpressionBatchMessage(boolean trackOnly, boolean batch, boolean flag, ImpressionData data, Class<T> responseType, RepositoryCallback<T> callback) {
    }
}
