// Stand-in for the Vungle SDK, which is not served here: the impression listener of an ad view.
package com.vungle.ads.internal;

import android.view.View;

/** Told when an ad view has been seen. */
public interface U_2 {
    void onImpression(View view);
}
