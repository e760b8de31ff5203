package app.compat;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;

import com.tordato.countryradios.R;
import com.tordato.countryradios.screens.player.SlidingPlayerActivity;

/**
 * Every method here is static, so callers never create an instance of this abstract class.
 */
public abstract class SdkCompat {
    public static void initTopics() {
    }

    public static void initMeasurement() {
    }

    public static GetTopicsRequest.Builder createTopicsRequest() {
        return new GetTopicsRequest.Builder();
    }

    public static void createDeletionRequest() {
        new DeletionRequest.Builder();
    }

    /** Opens the player with a fade-in and no exit animation (API 34 and up), as disableActivityTransition sets it. */
    public static void applyOpenTransition(SlidingPlayerActivity activity) {
        disableActivityTransition(activity);
    }

    public static void disableActivityTransition(SlidingPlayerActivity activity) {
        // An exit animation of 0 means no exit animation plays.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fade_in, 0);
    }
}
