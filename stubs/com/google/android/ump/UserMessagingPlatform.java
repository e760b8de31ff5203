// Stand-in for Google's User Messaging Platform (UMP, not served here): consent is not required
// unless a form is given.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent without Google's consent service: an update finds that consent is not required
 * (NOT_REQUIRED, ads may load, no form available), and a form load answers that no form is
 * available. Listeners are called on the main thread, after the call returns. A test stands for a
 * user where consent is required by giving a form ({@link #giveForm}).
 */
public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Information information = new Information();

    private static volatile ConsentForm givenForm;

    /**
     * A user who has not answered yet: from now on an update finds consent REQUIRED (OBTAINED
     * once a form was answered) and [form] available, and a form load hands it out; its dismissal
     * without error obtains consent. null: consent is not required again.
     */
    public static void giveForm(ConsentForm form) {
        givenForm = form;
        information.status = ConsentInformation.ConsentStatus.UNKNOWN;
    }

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentForm form = givenForm;
        if (form != null) {
            mainHandler.post(() -> onSuccess.onConsentFormLoadSuccess((activity, listener) -> form.show(activity, error -> {
                if (error == null) information.status = ConsentInformation.ConsentStatus.OBTAINED;
                listener.onConsentFormDismissed(error);
            })));
            return;
        }
        mainHandler.post(() -> onFailure.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.")));
    }

    /** The process-wide consent state: UNKNOWN until the first update. */
    private static final class Information implements ConsentInformation {
        private volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return givenForm != null;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            status = givenForm == null ? ConsentStatus.NOT_REQUIRED
                    : status == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
            mainHandler.post(onSuccess::onConsentInfoUpdateSuccess);
        }
    }
}
