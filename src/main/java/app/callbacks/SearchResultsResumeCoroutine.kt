package app.callbacks

import android.os.Bundle
import androidx.lifecycle.withCreated
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchResultsResumeCoroutine(
	val fragment: SearchResultsFullFragment,
	val state: Bundle?
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// The 100 ms delay comes first, so the action fires no sooner than 100 ms after launch.
		delay(100L)
		// Waits until the fragment is at least CREATED before leaving or loading the results
		fragment.lifecycle.withCreated(SearchResultsAction(0, state, fragment))
	}
}
