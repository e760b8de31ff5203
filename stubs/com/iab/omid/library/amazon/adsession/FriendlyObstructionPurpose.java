// Stand-in for the IAB Open Measurement SDK bundled with APS, which is not served here: obstruction purposes.
package com.iab.omid.library.amazon.adsession;

/** Why a view may cover an ad without hurting its viewability. */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
