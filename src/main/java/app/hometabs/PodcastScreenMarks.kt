package app.hometabs

import app.media.playable.MediaId
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment

/** The podcast screen's playing episode, as its connection listener names it. */
internal var PodcastDetailFragment.helper: MediaId?
    get() = currentMediaId
    set(value) {
        currentMediaId = value
    }
