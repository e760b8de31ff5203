// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a tag answer.
package p.haeg.ads;

/** The tag an ad web view answered. */
public class TagResult<T> {
    private final T value;

    public TagResult(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
