// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): a cache entry, whose
// time app/dispatch5/TaskRunnable.kt's kind 21 compares. The app never constructs that holder:
// nothing here runs.
package com.tappx.a;

/** Stand-in for a cache entry. */
public class V_2 {
    /** Stand-in for the entry's time. */
    public long b;

    private V_2() {
        throw e_2.unreachable();
    }
}
