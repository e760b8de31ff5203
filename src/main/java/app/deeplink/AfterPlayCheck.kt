package app.deeplink

import androidx.lifecycle.Lifecycle
import com.tordato.countryradios.screens.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permissionprompt.PermissionPromptTrigger
import rater.RaterCheck

/** After playback starts, runs the rater check off the main thread and asks for the location permission when it returns false. */
internal class AfterPlayCheck(
    private val activity: MainActivity
) {
    suspend fun run() {
        // Does nothing unless the activity is at least resumed, so no permission prompt starts
        // while it is in the background.
        if (activity.lifecycle.currentState < Lifecycle.State.RESUMED) return
        val consentGiven = withContext(Dispatchers.IO, RaterCheck(activity))
        if (!consentGiven) {
            activity.requestLocationPermissionIfNeeded(PermissionPromptTrigger.AFTER_PLAY)
        }
    }
}
