package app.session

import com.google.common.util.concurrent.d_2
import com.tordato.countryradios.CountryRadiosApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After the consent manager is ready at start: runs start-up step 4, which hands the stored
 * consent answer on to the diagnostics SDK.
 */
class AdsConsentFollowUpTask(
    private val application: CountryRadiosApplication,
    @Suppress("UNUSED_PARAMETER") context: CountryRadiosApplication,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        d_2.r(StartupStep(application, 4))
    }
}

/** When the consent answer changes: runs start-up step 4 again with the new answer. */
class AppStartupTask(
    private val application: CountryRadiosApplication,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        d_2.r(StartupStep(application, 4))
    }
}

/** When the consent form is done (later than the first time): runs start-up step 4. */
class AppPermissionTask(
    private val application: CountryRadiosApplication,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        d_2.r(StartupStep(application, 4))
    }
}
