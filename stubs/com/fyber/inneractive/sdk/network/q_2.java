// Stand-in for the Fyber SDK, which is not served here: its map from dispatched events to report errors.
package com.fyber.inneractive.sdk.network;

/** Maps a dispatched event to the report error it is sent as. */
public final class q_2 {
    /** The report error for [eventType]; the stand-in maps none. */
    public static Object a(Object eventType) {
        return null;
    }
}
