// Stand-in for Google's User Messaging Platform (UMP, not served here): a consent form.
package com.google.android.ump;

import android.app.Activity;

/** A consent form that can be shown; the listener hears when it closes. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
