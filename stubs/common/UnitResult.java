// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the unit result.
package common;

/** The value of a callback that returns nothing. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
