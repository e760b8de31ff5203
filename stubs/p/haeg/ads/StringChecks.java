// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: string checks.
package p.haeg.ads;

/** String checks. */
public final class StringChecks {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
