// Stand-in for the AppLovin SDK, which is not served here: an internal timed task.
package com.applovin.impl;

import android.content.Context;

/** A task of the SDK run at a time; the stand-in runs none. */
public class tb_2 {
    /** Runs [task] with [context] at [timeMillis]. */
    public static void f(tb_2 task, Context context, long timeMillis) {
    }
}
