// Stand-in for the AppHarbr ad-quality SDK, which is not served here: why an ad was blocked.
package com.appharbr.sdk.engine;

/** Why an ad was blocked; the stand-in blocks none. */
public enum AdBlockReason {

}
