/*
 * Finds the first home tab whose type starts with "RADIO_LIST_" and loads that tab through
 * LoadPodcastsContinuation in a child coroutine scope. invoke lets the loader run as a coroutine
 * block and keeps only the Radio items. A null cache, a null tab list or no matching tab all give
 * null.
 */
package app.podcast.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import app.model.HomeTabInfo
import app.model.HomeTabsResult

class RadioListLoader(private val dependencies: PodcastDependencies, private val index: Int) :
    suspend (CoroutineScope) -> List<app.media2.Radio>? {

    /** The radios of the list that [load] gives, for running this loader as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope): List<app.media2.Radio>? =
        with(scope) { load() }?.filterIsInstance<app.media2.Radio>()

    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.load(): List<*>? {
        val homeTabsRepository = dependencies.podcastApi
        // This must run before cached is read; a null cache leaves tabs null and so no tab is
        // found.
        homeTabsRepository.ensureTabsLoaded()
        val cache = homeTabsRepository.cached as HomeTabsResult?
        val tabs: List<HomeTabInfo>? = cache?.tabs
        var homeTab: HomeTabInfo? = null
        val list: Iterable<HomeTabInfo>? = tabs
        if (list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                val item = it.next()
                val homeTab2 = item
                if (homeTab2.type.startsWith("RADIO_LIST_")) {
                    homeTab = item
                    break
                }
            }
        }
        // Throws cancellation here if the coroutine was cancelled while the tabs loaded, so the
        // second load never starts.
        ensureActive()
        if (homeTab == null) {
            return null
        }
        val loadPodcasts = LoadPodcastsContinuation(homeTab, index, dependencies, null)
        return coroutineScope(loadPodcasts as suspend CoroutineScope.() -> List<*>?)
    }
}
