// Stand-in for the AdColony SDK, which is not served here: a banner view.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an AdColony banner is shown in. */
public class AdColonyAdView extends FrameLayout {
    public AdColonyAdView(Context context) {
        super(context);
    }
}
