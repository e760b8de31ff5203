// Stand-in for the AppHarbr ad-quality SDK, which is not served here: a verification result.
package com.appharbr.sdk.engine;

/** The result of verifying one ad: its state and the reasons it was blocked. */
public final class AdResult {
    private final AdStateResult adStateResult;
    private final AdBlockReason[] blockReasons;

    public AdResult(AdStateResult adStateResult, AdBlockReason[] blockReasons) {
        this.adStateResult = adStateResult;
        this.blockReasons = blockReasons;
    }

    public AdStateResult getAdStateResult() { return adStateResult; }

    public AdBlockReason[] getBlockReasons() { return blockReasons; }
}
