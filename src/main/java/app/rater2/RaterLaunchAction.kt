/*
 * Opens RaterActivity from the given activity each time execute is called, with no extras on the
 * intent.
 */
package app.rater2

import android.app.Activity
import android.content.Intent
import com.tordato.countryradios.screens.rater.RaterActivity

internal class RaterLaunchAction(
    private val activity: Activity
) {

    fun execute() {
        val intent = Intent(activity, RaterActivity::class.java)
        activity.startActivity(intent)
    }
}
