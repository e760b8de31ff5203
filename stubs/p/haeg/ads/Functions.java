// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: function types.
package p.haeg.ads;

/** The function types its callbacks implement. */
public final class Functions {
    public interface NoArgFunction {
        Object invoke();
    }

    public interface Function2 {
        Object invoke(Object first, Object second);
    }
}
