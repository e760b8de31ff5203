// Compile-time stand-in for a Fragment library internal under its obfuscated name: the transition
// helper whose bounds step app/dispatch2/DispatchRunnable.kt's kind 19 runs;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the transition helper. */
public class z0_2 {
    private z0_2() {
        throw new UnsupportedOperationException("Fragment internal: not reachable from the app");
    }

    public static void j(Rect rect, View view) {
        throw new UnsupportedOperationException("Fragment internal: not reachable from the app");
    }
}
