// Stand-in for the Meta Audience Network SDK, which is not served here: an ad view's constructor arguments.
package com.facebook.ads.internal.api;

import android.content.Context;

/** What an ad view was made with. */
public final class AdViewConstructorParams {
    private final Context context;

    public AdViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
}
