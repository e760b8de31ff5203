// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression processor that changes nothing.
package p.haeg.ads;

/** Completes an impression before it is sent; the stand-in hands it on unchanged. */
public class ImpressionProcessor {
    public interface Callback {
        void onProcessed(ImpressionData processed);
    }

    public void process(ImpressionData data, Callback callback) {
        callback.onProcessed(data);
    }
}
