// Stand-in for the AppHarbr ad-quality SDK, which is not served here: ad samples.
package com.appharbr.sdk.engine.features.samplead;

/** Decides which impressions are sampled; the stand-in samples none. */
public final class SampleAdDataHandler {
    private static final SampleAdDataHandler INSTANCE = new SampleAdDataHandler();

    private SampleAdDataHandler() {}

    public static SampleAdDataHandler getInstance() {
        return INSTANCE;
    }

    public boolean shouldSendSample(Object impression) {
        return false;
    }

    public void saveOrUpdateSample(Object impression) {}
}
