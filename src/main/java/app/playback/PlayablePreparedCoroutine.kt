/*
 * Runs after a playable is prepared. With recordRecent set, it adds the item to the recently
 * played list, trims that list, saves the last radio id and records playback. It then updates the
 * reporter's current playable, marking radio wrappers loaded and filling missing check or update
 * times.
 */
package app.playback

import app.ads3.RadioApplication
import app.logging.Logger3
import app.media2.PodcastEpisode
import app.media2.Playable
import app.media2.Radio
import app.playlist.util.TimeFormatter
import com.tordato.countryradios.R

internal suspend inline fun playablePrepared(recordRecent: Boolean, controller: RadioPresenter, playable: Playable) {
    if (recordRecent) {
        val mediaItem = controller.playableResolver.resolveSelectable(playable)
        if (mediaItem != null) {
            val application = RadioApplication.getInstance()
            val session = app.content.Clock.daoSession()
            // This entry is inserted before the reload below, with a time in epoch seconds, so the
            // count there already includes it.
            app.favorites.store.UserSelectionHelper.insertSelection(
                application,
                session,
                mediaItem, // selectable
                app.favorites.store.SortOrder.RECENTLY_PLAYED,
                System.currentTimeMillis() / 1000, // current time in seconds
                0
            )
            val fromEntityType = mediaItem.getSelectedEntityType()
            val recentSelections: List<app.favorites.store.UserSelectedEntity> = app.favorites.store.UserSelectionHelper.loadSelections(
                session,
                app.favorites.store.SortOrder.RECENTLY_PLAYED,
                listOf(fromEntityType)
            )
            // keep at most nine recent entries by dropping the last one
            if (recentSelections.size > 9) {
                // Only the single element at index size - 1 is removed, for example index 9 when
                // ten entries are loaded.
                val dropped: app.favorites.store.UserSelectedEntity = recentSelections[recentSelections.size - 1]
                app.favorites.store.UserSelectionHelper.removeSelection(
                    application,
                    session,
                    dropped.selectable.getObjectId(),
                    fromEntityType,
                    app.favorites.store.SortOrder.RECENTLY_PLAYED
                )
            }
        }
        val settings = controller.settings
        // Only radios save the last-radio preference, but every playable still reaches
        // recordPlayback.
        if (playable is Radio) {
            app.prefs.PreferenceHelper.putLong(settings.context, R.string.pref_key_last_radio, playable.getRadioId())
        }
        controller.recordPlayback(playable)
    }
    // This part runs whatever recordRecent is, and it acts on the reporter's playable and wrapper
    // rather than on the argument.
    val reporter = controller.playbackReporter
    Logger3.logger.log("wrapper prepared - playable=${reporter.playable}  wrapper=${reporter.wrapper}")
    val playable1 = reporter.playable
    when {
        playable1 != null -> {
            val wrapper1 = reporter.wrapper
            if (wrapper1 != null) {
                when {
                    playable1 is Radio -> {
                        wrapper1.setIsLoaded(true)
                        // lastChecked is stamped only while it is null, so an earlier time is
                        // kept.
                        if (wrapper1.lastChecked == null) {
                            wrapper1.lastChecked = TimeFormatter.now()
                        }
                    }
                    // For an episode only its lastUpdated is filled when null, and the wrapper is
                    // left as it is.
                    playable1 is PodcastEpisode -> {
                        if (playable1.getLastUpdated() == null) {
                            playable1.setLastUpdated(TimeFormatter.now())
                        }
                    }
                }
            }
        }
    }
}
