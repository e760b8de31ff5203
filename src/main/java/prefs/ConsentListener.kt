/*
 * Reacts to playback state changes for the preferences screen. When isPlaying is true and the app
 * is not unlocked, it launches a coroutine on the activity's lifecycle scope. Once the fragment is
 * resumed, that coroutine shows the consent form if isPlayingOrLoading is true, or otherwise
 * starts NotGdprConsentActivity. When isPlaying is false, it only calls g_2.z with the activity.
 */
package prefs

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.playback.callbacks.PlaybackCallback
import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.facebook.appevents.g_2
import app.consent.ConsentManager
import di.AppModule
import kotlinx.coroutines.launch

class ConsentListener(
    val fragment: PreferencesFragment,
    val activity: FragmentActivity,
    val consent: ConsentManager
) : PlaybackCallback {
    override fun onStateChanged(isPlaying: Boolean, isPlayingOrLoading: Boolean, isLoading: Boolean) {
        if (isPlaying) {
            if (!AppModule.appUnlockRepository.isUnlocked()) {
                // lifecycleScope cancels this coroutine if the activity is destroyed, so a screen
                // is never shown for an activity that has already gone away.
                activity.lifecycleScope.launch {
                    // Waits until the fragment is resumed before showing any consent screen
                    fragment.lifecycle.withResumed {
                        if (isPlayingOrLoading) {
                            consent.showConsentForm(activity, true)
                        } else {
                            activity.startActivity(Intent(activity, NotGdprConsentActivity::class.java))
                        }
                    }
                }
            }
        } else {
            g_2.z(activity)
        }
    }

    override fun onStop() {
    }
}
