/*
 * Creates one Android or library service for the application, chosen by kind. The choices are
 * consent information, an app events logger, default shared preferences, or, for any other kind,
 * the AudioManager.
 */
package app.consent

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.preference.PreferenceManager
import com.google.android.ump.UserMessagingPlatform

class ServiceProvider(
    private val application: Application,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> UserMessagingPlatform.getConsentInformation(application)
            1 -> com.facebook.appevents.InternalAppEventsLogger(application)
            2 -> PreferenceManager.getDefaultSharedPreferences(application)
            else -> application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}
