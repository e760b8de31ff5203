// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad tag.
package p.haeg.ads;

/** The tag of a watched ad. */
public class TagData implements Task {
    public interface Callback {
        Object compute();
    }
}
