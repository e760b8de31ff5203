// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: value reads that find nothing.
package p.haeg.ads;

/** Reads a value of a watched ad; the stand-in finds none. */
public final class ValueReader {
    public static Object readValue(Object target, Integer key) {
        return null;
    }
}
