// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: finds ad views.
package p.haeg.ads;

/** Finds an ad network's view in an ad object. */
public final class ViewResolver {
    public static <T> T resolve(ReflectionTarget target, Class<T> cls, Object source, Object md) {
        return ReflectionHelper.findObject(null, cls, source, md);
    }
}
