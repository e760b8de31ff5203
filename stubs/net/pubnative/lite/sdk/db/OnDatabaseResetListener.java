// Stand-in for the PubNative HyBid SDK, which is not served here: database resets.
package net.pubnative.lite.sdk.db;

/** Told when the SDK's database was reset. */
public interface OnDatabaseResetListener {
    void onDatabaseReset();
}
