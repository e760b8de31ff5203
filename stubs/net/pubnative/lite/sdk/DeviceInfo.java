// Stand-in for the PubNative HyBid SDK, which is not served here: device information.
package net.pubnative.lite.sdk;

/** Information about the device, with its advertising id. */
public class DeviceInfo {
    private String advertisingId;
    private Boolean limitTracking;

    /** Keeps the advertising [id] fetched for [info], and whether tracking is enabled. */
    public static void a(DeviceInfo info, String id, Boolean trackingEnabled) {
        info.advertisingId = id;
        info.limitTracking = trackingEnabled == null ? null : !trackingEnabled;
    }
}
