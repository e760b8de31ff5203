// Stand-in for the PubNative HyBid SDK, which is not served here: its database.
package net.pubnative.lite.sdk.db;

/** The SDK's database of sessions; the stand-in stores none. */
public class DBManager {
    /** Empties the session table. */
    public void nukeTable() {
    }
}
