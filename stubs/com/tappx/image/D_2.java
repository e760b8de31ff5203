// Stand-in for the Tappx SDK, which is not served here: a VAST request.
package com.tappx.image;

import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequest;
import com.tappx.sdk.android.vastgenerator.TappxVideoPosition;

/** The VAST request for an in-stream ad, with what it was made from. */
public class D_2 implements TappxVastGeneratorRequest {
    public final x9_2 context;
    public final String testMode;
    public final String title;
    public final TappxVideoPosition position;
    public final int maxBitrate;
    public final int maxDuration;

    public D_2(x9_2 context, String testMode, String title, TappxVideoPosition position, int maxBitrate, int maxDuration) {
        this.context = context;
        this.testMode = testMode;
        this.title = title;
        this.position = position;
        this.maxBitrate = maxBitrate;
        this.maxDuration = maxDuration;
    }
}
