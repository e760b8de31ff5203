/*
 * Drives ad startup once ConsentWaiter.awaitConsent returns. Under the AdManager lock it records
 * whether consent is still required and starts the ad manager only when it is not. Unless
 * sdkInitPolicy says to skip, it runs SdkInitAllCoroutine inside coroutineScope, which waits for
 * every setup job. Only after that does it install the consent flow callback and the listeners
 * that react to later changes.
 */
package app.ads3

import ads.manager.AdManager
import app.callbacks.ConsentWaiter
import app.consent.ConsentFlowCallback
import app.tcf.TcfConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicBoolean

class StartupCoroutine(
    val application: RadioApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConsentWaiter.awaitConsent(application.consentManager)
        // The lock keeps the needsConsent update and the start call together against other code
        // that synchronizes on AdManager, such as ForegroundUseCaseObserver.
        synchronized(AdManager) {
            AdManager.needsConsent = AdManager.adsConsent.isConsentRequired()
            if (!AdManager.needsConsent) {
                AdManager.start()
            }
        }
        if (!application.sdkInitPolicy.shouldSkip()) {
            coroutineScope(SdkInitAllCoroutine(application))
        }
        application.consentManager.setFlowCallback(ConsentFlowCallback(application, 1))
        application.consentManager.listeners.add(ConsentCallback(0))

        // Outside the EU, personalizedAds starts false without reading TCF, and inside it starts
        // from the stored TCF personalization check. Both atomics are handed to the
        // ConsentChangeListener.
        val notWithinEu = !application.consentManager.isProbablyWithinEu
        val adsAllowed = AtomicBoolean(!com.google.common.util.concurrent.c_2.j().b().hasConsent())
        val personalizedAds = if (notWithinEu) {
            AtomicBoolean(false)
        } else {
            AtomicBoolean(TcfConsent.isPersonalizationAllowed(application.consentManager.applicationContext))
        }
        application.consentManager.listeners.add(ConsentChangeListener(application, personalizedAds, adsAllowed, 0))
    }
}
