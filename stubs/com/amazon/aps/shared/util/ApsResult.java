// Stand-in for the Amazon Publisher Services SDK, which is not served here: the result of a task.
package com.amazon.aps.shared.util;

/** The result of a task the SDK ran in the background. */
public final class ApsResult {
    private final boolean success;

    public ApsResult(boolean success) {
        this.success = success;
    }
}
