// Compile-time stand-in for a Fragment library internal under its obfuscated name: the transition
// implementation that app/dispatch2/DispatchRunnable.kt's kind 18 reads;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package androidx.fragment.app;

/** Stand-in for the transition implementation. */
public class s0_2 {
    public static final Object a = null;

    private s0_2() {
        throw new UnsupportedOperationException("Fragment internal: not reachable from the app");
    }
}
