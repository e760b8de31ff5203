// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an impression callback.
package p.haeg.ads;

/** Hears a collected impression. */
public interface ImpressionCallback {
    void onResult(ImpressionData impressionData);
}
