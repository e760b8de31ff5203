package capping

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the counters of [WeekAndDayCappingHelper] to [preferences]. */
class SaveCappingStateTask(
    private val preferences: SharedPreferences,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = WeekAndDayCappingHelper
        preferences.edit()
            .putInt("capping_current_index", helper.currentIndex)
            .putString("capping_history", helper.history.joinToString(","))
            .putInt("capping_current_count", helper.currentCount)
            .putLong("capping_total_count", helper.totalCount)
            .apply()
    }
}
