// Stand-in for the Amazon Publisher Services SDK, which is not served here: background tasks.
package com.amazon.aps.shared.util;

/** Runs the SDK's tasks and tells their listeners the results. */
public final class ApsAsyncUtil {
    private ApsAsyncUtil() {}

    /** Tells [listener] the [result] of a task and the [value] it produced. */
    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
        if (listener != null) listener.onExecutionCompleted(result, value);
    }

    /** Told when a background task completed. */
    public interface ApsExecutionListener {
        void onExecutionCompleted(ApsResult result, Object value);
    }
}
