// Stand-in for the AppLovin SDK, which is not served here: an internal task.
package com.applovin.impl;

/** An internal task of the SDK. */
public class hc {
    /** Told the result of the task. */
    public interface a_2 {
        void a(Object result);
    }
}
