// Stand-in for the Meta Audience Network SDK, which is not served here: its implementation loader.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.internal.api.MediaViewApi;

/** Loads the SDK's implementation of its views. */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {}

    public static DynamicLoader makeLoader(Context context) {
        return new DynamicLoader();
    }

    /** Makes the implementations of the SDK's views. */
    public static final class DynamicLoader {
        /** A media view implementation that draws nothing: the stand-in serves no ads. */
        public MediaViewApi createMediaViewApi() {
            return (params, view) -> { };
        }
    }
}
