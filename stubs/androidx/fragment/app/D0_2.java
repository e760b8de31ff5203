// Compile-time stand-in for a Fragment library internal under its obfuscated name: a fragment
// transition operation and its fragment `c`, which app/dispatch2/DispatchRunnable.kt's kind 18 reads;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package androidx.fragment.app;

/** Stand-in for the operation. */
public class D0_2 {
    public Fragment c;

    private D0_2() {
        throw new UnsupportedOperationException("Fragment internal: not reachable from the app");
    }
}
