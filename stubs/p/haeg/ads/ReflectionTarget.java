// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the objects it looks for in ad views.
package p.haeg.ads;

/** What the SDK looks for inside an ad network's objects. */
public enum ReflectionTarget {
    ADCOLONY_BANNER_OBJECT,
    ADCOLONY_BANNER_JSON
}
