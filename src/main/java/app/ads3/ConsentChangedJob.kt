package app.ads3

import kotlinx.coroutines.CoroutineScope

/**
 * Hands the consent answer [consent] to Unity Ads' metadata ([ConsentStatusAction] kind 2) on the
 * main thread; [ConsentResultJob] does the same for a consent snapshot.
 */
class ConsentChangedJob(
    val application: RadioApplication,
    val consent: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.google.common.util.concurrent.d_2.r(ConsentStatusAction(application, consent, 2))
    }
}
