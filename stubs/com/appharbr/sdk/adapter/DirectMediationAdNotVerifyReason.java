// Stand-in for the AppHarbr ad-quality SDK, which is not served here: why an ad was not verified.
package com.appharbr.sdk.adapter;

/** Why an ad of direct mediation was not verified. */
public enum DirectMediationAdNotVerifyReason {
    AD_NETWORK_NOT_SUPPORTED
}
