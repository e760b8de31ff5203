// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression event.
package p.haeg.ads;

/** Reports one impression. */
public class ImpressionMessage extends EventMessage {
    public <T> ImpressionMessage(ImpressionData data, Class<T> responseType, RepositoryCallback<T> callback) {
    }
}
