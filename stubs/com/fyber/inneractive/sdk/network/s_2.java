// Stand-in for the Fyber SDK, which is not served here: a report of an error, sent nowhere.
package com.fyber.inneractive.sdk.network;

/** A report of one error, built with its data and then sent. */
public final class s_2 {
    /** A report of [reportError]. */
    public static s_2 a_2(Object reportError) {
        return new s_2();
    }

    /** Adds the report's data. */
    public s_2 a(Object... data) {
        return this;
    }

    /** Sends the report; the stand-in sends nothing. */
    public void a(String extra) {
    }
}
