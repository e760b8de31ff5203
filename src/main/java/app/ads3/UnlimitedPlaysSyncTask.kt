package app.ads3

import app.unlimited.UnlimitedPlays
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

/**
 * Records the unlimited-plays products set from the app's metadata with the crash reports.
 */
class UnlimitedPlaysSyncTask(private val app: RadioApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("unlimited_plays_product", UnlimitedPlays.productId.toString())
        crashlytics.setCustomKey("unlimited_plays_premium_product", UnlimitedPlays.premiumProductId.toString())
    }
}
