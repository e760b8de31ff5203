package ads.appopen

import android.app.Activity
import com.tappx.image.A0_2

/**
 * An app-open ad that the waterfall loaded and holds until it is shown.
 */
interface CleanerReference {
    /** Shows the loaded ad; false when none is loaded or one is already showing. */
    fun showAd(activity: Activity, callback: A0_2?): Boolean
}
