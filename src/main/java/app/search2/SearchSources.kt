package app.search2

import app.json.ConsentSnapshot
import billing.RadioRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The podcasts of a search [result], as [PodcastMappingContinuation] maps them, in their order. */
@Suppress("UNCHECKED_CAST")
internal suspend fun RadioRepository.getPodcasts(result: ConsentSnapshot): List<*> =
    coroutineScope(PodcastMappingContinuation(null, result, null) as suspend CoroutineScope.() -> List<*>)
