// Stand-in for the Tappx SDK's consent dialog (no registry serves the SDK): it hands the answer
// that the consent page reports to its listener, opens other links from its context, and closes
// through the given action.
package com.tappx.image;

import android.content.Context;

public class f6_2 {
    /** The listener of the user's answer: g() for yes, f() for no. */
    public interface a {
        void g();

        void f();
    }

    private final Context context;
    private final a answer;
    private final Runnable close;

    public f6_2(Context context, a answer, Runnable close) {
        this.context = context;
        this.answer = answer;
        this.close = close;
    }

    /** The listener of the user's answer. */
    public static a c(f6_2 dialog) {
        return dialog.answer;
    }

    /** Closes the dialog. */
    public static void b(f6_2 dialog) {
        dialog.close.run();
    }

    /**
     * The dialog's view with its close button, which app/dispatch5/TaskRunnable.kt's case 22
     * enables; the app never constructs that case, so this Tappx internal is not reached.
     */
    public static CloseableView a(f6_2 dialog) {
        throw new UnsupportedOperationException("Tappx internal: not reachable from the app");
    }

    /** Stand-in for the Tappx view whose close button can be enabled. */
    public interface CloseableView {
        void setCloseEnabled(boolean enabled);
    }

    /** The context that the dialog opens other links from. */
    public static Context d(f6_2 dialog) {
        return dialog.context;
    }
}
