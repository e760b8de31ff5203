// Compile-time stand-in for a Fragment library internal under its obfuscated name: an animation
// effect whose operation's listener app/dispatch2/DispatchRunnable.kt's kind 17 tells it ended;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package androidx.fragment.app;

/** Stand-in for the effect. */
public class d_2 {
    public Operation c;

    private d_2() {
        throw new UnsupportedOperationException("Fragment internal: not reachable from the app");
    }

    /** Stand-in for the effect's operation. */
    public static class Operation {
        public Listener a_5;
    }

    /** Stand-in for the operation's listener. */
    public interface Listener {
        void c(d_2 effect);
    }
}
