// Stand-in for the AppHarbr ad-quality SDK, which is not served here: why initialisation failed.
package com.appharbr.sdk.engine;

/** Why the SDK's initialisation failed, in words for a log. */
public final class InitializationFailureReason {
    private final String readableHumanReason;

    public InitializationFailureReason(String readableHumanReason) {
        this.readableHumanReason = readableHumanReason;
    }

    public String getReadableHumanReason() { return readableHumanReason; }
}
