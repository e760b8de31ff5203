/*
 * Base consent manager that holds the app's shared consent state: a status guarded by lock, the
 * callbacks waiting for a consent result, the consent listeners and a stored personalised-ads
 * flag. The subclass reports results through publishConsentResult, which flushes the waiting
 * callbacks. Callers register through requestConsentCallback, which either queues them or replays
 * the known result on the main thread. Several members only rename others.
 */
package app.consent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.collections.ListFactory
import app.consent.prefs.ConsentPrefs
import app.dispatch3.ScheduledTask
import app.playback.callbacks.PlaybackCallback
import app.playback.callbacks.StateListener
import app.wiring.ProviderThunk
import com.google.android.ump.ConsentInformation
import com.garlano.coreprovider.ads.notgdpr.NotGdprLocation

abstract class ConsentManager(val application: Application) {

    init {
        // Each construction replaces the shared instance, so the last manager built is the one
        // companion callers see.
        instance = this
    }

    @Volatile
    var status = ConsentStatus.NONE

    val consentListeners: MutableList<StateListener> = ListFactory.create()
    private val preferences: Lazy<ConsentPrefs> =
        @Suppress("UNCHECKED_CAST")
        lazy(ProviderThunk(this as GoogleConsentManager, 3) as () -> ConsentPrefs)
    val lock: Any = Any()

    /**
     * The choice made on the consent screen shown outside the GDPR area; it is handed to
     * [setConsent]: only SERVE_ESSENTIALS refuses personalised ads.
     */
    var consentType: NotGdprLocation? = null
        set(value) {
            field = value
            // A null choice also counts as granted, since only SERVE_ESSENTIALS compares equal.
            setConsent(value != NotGdprLocation.SERVE_ESSENTIALS)
        }
    protected val pendingCallbacks = ArrayList<PlaybackCallback>()

    abstract fun canRequestAds(): Boolean
    abstract fun isGdprApplicable(): Boolean
    abstract fun isPrivacyFormAvailable(): Boolean
    abstract fun loadConsentForm(p0: Activity)
    abstract fun showConsentForm(activity: Activity, forceShowForm: Boolean)
    fun addConsentListener(l: StateListener) {
        this.consentListeners.add(l)
    }

    /** [addConsentListener], as the setup jobs and the Amazon setup name it. */
    fun addListener(l: StateListener) = addConsentListener(l)

    fun subscribe(l: StateListener) = addConsentListener(l)

    /** The consent listeners, as the startup names them. */
    @JvmField
    val listeners: MutableList<StateListener> = consentListeners

    /** Whether GDPR applies, as the consent platform stored it. */
    val isProbablyWithinEu: Boolean get() = isGdprApplicable()

    val applicationContext: Context get() = application.applicationContext

    /** Whether the consent platform still needs the user's answer. */
    fun isConsentRequired(): Boolean =
        (this as GoogleConsentManager).getConsentInformation().consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    /** Whether the user has answered the consent platform. */
    fun hasConsent(): Boolean =
        (this as GoogleConsentManager).getConsentInformation().consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    /** The stored consent as the ad requests take it ([getStoredConsent]). */
    fun consentStatus(): Boolean? = getStoredConsent()

    /** [callback] gets the consent result as [requestConsentCallback] gives it. */
    fun setFlowCallback(callback: PlaybackCallback) = requestConsentCallback(callback)

    fun setConsent(granted: Boolean) {
        val preferences = this.preferences.value
        val prefs = preferences.preferences
        // Without preferences nothing is stored, but the ScheduledTask is still posted to the main
        // thread.
        if (prefs != null) {
            val editor = prefs.edit()
            editor.putBoolean(preferences.personalizedAdsKey, granted)
            editor.apply()
        }
        Handler(Looper.getMainLooper()).post(ScheduledTask(2, this, granted))
    }

    fun getStoredConsent(): Boolean? {
        val consentStatus = (this as GoogleConsentManager).getConsentInformation()
            .consentStatus
        val storedConsentWasDenied =
            if (consentStatus != 0 && (consentStatus == 1 || consentStatus == 2 || consentStatus == 3)) {
                if (!this.isGdprApplicable()) {
                    val preferences = this.preferences.value
                    val prefs = preferences.preferences
                    // Returns true only when the stored flag is false; a true or missing flag, or
                    // no preferences, gives false. Example: after setConsent(false) outside GDPR
                    // this is true.
                    !(prefs?.getBoolean(preferences.personalizedAdsKey, true)
                        ?: true)
                } else null
            } else null
        return storedConsentWasDenied
    }

    fun publishConsentResult(success: Boolean, wasAccepted: Boolean) {
        val gdprApplicable = isGdprApplicable()
        // gdprApplicable is read before the lock is taken; the callbacks then run synchronously on
        // the caller's thread while the lock is held.
        synchronized(this.lock) {
            this.status =
                if (success) ConsentStatus.FINISHED
                else ConsentStatus.ERROR
            val iterator = this.pendingCallbacks.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                item.onStateChanged(success, gdprApplicable, wasAccepted)
            }
            // Because the list is cleared after the loop, later registrations take the FINISHED or
            // ERROR branches of requestConsentCallback instead.
            this.pendingCallbacks.clear()
        }
    }

    /** Asks again for the consent result: [callback] gets it as [requestConsentCallback] gives it. */
    fun requestUpdate(callback: PlaybackCallback) = requestConsentCallback(callback)

    /** Shows the consent form over [activity], as [showConsentForm] does. */
    fun showForm(activity: Activity, forceShowForm: Boolean) = showConsentForm(activity, forceShowForm)

    fun requestConsentCallback(callback: PlaybackCallback) {
        val handler = MainThreadPoster
        synchronized(this.lock) {
            when (this.status) {
                // Before any flow starts, the callback only waits for publishConsentResult.
                ConsentStatus.NONE -> {
                    this.pendingCallbacks.add(callback)
                }
                ConsentStatus.PENDING -> {
                    this.pendingCallbacks.add(callback)
                    // While a flow runs, the callback waits and also gets onStop on the main
                    // thread.
                    handler.invoke(ListenerNotifyTask(this, callback, 0))
                }
                ConsentStatus.FINISHED -> {
                    // A past result is replayed as two main-thread posts in order: onStop, then
                    // onStateChanged(true, gdprApplicable, canRequestAds).
                    handler.invoke(ListenerNotifyTask(this, callback, 1))
                    val gdprApplicable = isGdprApplicable()
                    val canRequestAds = canRequestAds()
                    handler.invoke(ConsentResultTask(callback, gdprApplicable, canRequestAds))
                }
                ConsentStatus.ERROR -> {
                    handler.invoke(ListenerPostTask(callback, 9))
                    val gdprApplicable = isGdprApplicable()
                    handler.invoke(ScheduledTask(3, callback, gdprApplicable))
                }
                else -> {}
            }
        }
    }

    companion object {
        lateinit var instance: ConsentManager
    }
}
