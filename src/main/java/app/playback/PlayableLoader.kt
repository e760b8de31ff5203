/*
 * Starts playing the playable that a media id resolves to. It returns early when that media is
 * already playing; otherwise it stops the current player. When a filter is given, it refills the
 * presenter's shared queue under the queue lock with the list that filter selects, and points the
 * index at the chosen item. It then makes the playable current and tags crash reports with its
 * type, name and id. Finally it either sets an error or unavailable state, or launches
 * playStation.
 */
package app.playback

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.content.PodcastCache
import contract.AllFilter
import contract.ClosestFilter
import contract.FavoritesFilter
import contract.Filter
import contract.GroupFilter
import contract.NoFilter
import contract.PodcastFilter
import contract.RecentsFilter
import contract.WorldFilter
import billing.RadioRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.playable.MediaId
import app.media.playable.MediaIdResolver
import app.media2.MediaItem
import app.media2.Radio
import util.ArtworkInfo

class PlayableLoader(
    private val presenter: RadioPresenter,
    private val mediaId: MediaId,
    private val filter: Filter?,
    private val tag: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val vm = presenter
        // A media id that the resolver cannot turn into a playable ends the call with no change to
        // player, queue or state.
        val p = vm.mediaIdResolver.resolve(this.mediaId) ?: return

        // Nothing to do when the same media is already active
        val isSameMedia = vm.currentPlayable?.mediaID == p.mediaID
        if (isSameMedia) {
            // The playing check runs on the Main dispatcher. The call ends only when the same
            // media is also playing; a matching item that is not playing goes through the full
            // load again.
            val alreadyPlaying = withContext(Dispatchers.Main) { vm.isAlreadyPlaying() }
            if (alreadyPlaying) return
        }

        if (vm.currentPlayable != null) {
            vm.stopPlayer()
        }

        // Rebuild the play queue from the list the playable was picked from
        if (filter != null) {
            val items: List<MediaItem> = when (filter) {
                // NoFilter yields an empty list, which below clears the queue and sets its index
                // to -1.
                NoFilter -> emptyList()
                FavoritesFilter -> vm.appContentRepository.selectionStore.favorites()
                    .map { it.item }
                    .filter { it is Radio }
                RecentsFilter -> vm.appContentRepository.selectionStore.recents()
                    .map { it.item }
                    .filter { it is Radio }
                ClosestFilter -> vm.appContentRepository.radioRepository.closestRadios(200)
                is GroupFilter -> vm.appContentRepository.radioRepository.radiosByGroup(200, filter.id)
                is WorldFilter -> RadioRepository.getFilteredRadios(filter.genreId, filter.countryId).filterIsInstance<Radio>()
                AllFilter -> vm.appContentRepository.allRadios()
                is PodcastFilter -> PodcastCache.episodes(filter.id) ?: emptyList()
            }

            // Example: for items A, B, C where p matches B by objectId, index is 1. If p is not in
            // the list, the result is -1 and the queue starts at 0.
            val index = items.indexOfFirst { it.objectId == p.objectId }
            val mediaIds = items.map { MediaIdResolver.parse(it.mediaID)!! }

            val queue = vm.queue
            // Items, index and dirty flag are replaced together while holding the queue lock.
            synchronized(queue.lock) {
                if (mediaIds.isEmpty()) {
                    synchronized(queue.lock) {
                        queue.items.clear()
                        queue.index = -1
                    }
                } else {
                    queue.items.clear()
                    queue.items.addAll(mediaIds)
                    queue.index = if (index < 0 || index > queue.items.size) 0 else index
                    queue.dirty = false
                }
            }
        }

        // Set before the checks below, because ArtworkInfo.isValid and checkPlayable read
        // vm.currentPlayable rather than p.
        vm.currentPlayable = p

        val title = p.title ?: ""
        val typeName = p.javaClass.simpleName ?: ""
        val objectId = p.objectId
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("PLAYABLE_TYPE", typeName)
        crashlytics.setCustomKey("PLAYABLE_NAME", title)
        crashlytics.setCustomKey("PLAYABLE_ID", objectId)

        // pendingUrl and nextStream are updated on every path past this point, including the error
        // and unavailable returns.
        with(vm) {
            pendingUrl = tag
            nextStream = null
        }

        // When ArtworkInfo.isValid rejects the playable, playback stops, the error state is set on
        // the Default dispatcher and playStation is skipped.
        if (!ArtworkInfo.isValid(vm.currentPlayable)) {
            vm.stopPlayback(false, p)
            val checked = vm.checkPlayable(vm.currentPlayable)
            vm.launch(Dispatchers.Default) { vm.setErrorState(checked) }
            return
        }

        if (p is Radio) {
            // A radio whose info type is UNAVAILABLE gets the unavailable state and a sound
            // instead of its stream.
            if (p.info.type == "UNAVAILABLE") {
                vm.stopPlayback(false, p)
                val checked = vm.checkPlayable(vm.currentPlayable)
                vm.launch(Dispatchers.Default) { vm.setUnavailable(checked) }
                vm.launch { vm.playUnavailableSound(p) }
                return
            }
        }

        // Reached only when both checks above pass.
        vm.launch { vm.playStation() }
    }
}
