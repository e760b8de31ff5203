package app.callbacks

import app.consent.ConsentManager
import app.playback.callbacks.PlaybackCallback
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helpers of the start-up tasks: waiting for the consent flow, and the values they report.
 */
object ConsentWaiter {

    /**
     * Suspends until [consentManager] has a consent result (finished or failed); returns at once
     * when it already has one.
     */
    @JvmStatic
    suspend fun awaitConsent(consentManager: ConsentManager) {
        suspendCancellableCoroutine { continuation ->
            consentManager.requestConsentCallback(object : PlaybackCallback {
                override fun onStateChanged(canManuallyRestart: Boolean, fromAutoRestart: Boolean, serviceKilled: Boolean) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onStop() {}
            })
        }
    }

    /** The detail an error report carries: [description] when given, else the exception itself. */
    @JvmStatic
    fun wrap(exception: Throwable, description: String?): String = description ?: exception.toString()

    /** The ISO language code of [locale], e.g. "en" for en_US. */
    @JvmStatic
    fun getLanguageCode(locale: Locale): String = locale.language
}
