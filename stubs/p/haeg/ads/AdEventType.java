// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its event types.
package p.haeg.ads;

/** The types of the SDK's events. */
public enum AdEventType {
    ON_PARAMS_READY,
    ON_USER_CONSUMED,
    ON_AD_DISPLAYED,
    ON_AD_ACTIVITY_DISPLAYED,
    ON_AD_PLAYER_DATA_READY
}
