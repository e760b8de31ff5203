package app.favorites2

import app.media.playable.MediaId
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment

// What the playback callbacks keep on the list screens (whether an item plays, and which), under
// the names those screens hold them by.

internal var FavoritesRecentsFragment.isPlaying: Boolean
    get() = gridEnabled
    set(value) {
        gridEnabled = value
    }

internal var FavoritesRecentsFragment.currentMediaId: MediaId?
    get() = adapter
    set(value) {
        adapter = value
    }

internal var NearMeFragment.isPlaying: Boolean
    get() = isListShown
    set(value) {
        isListShown = value
    }

internal var NearMeFragment.currentMediaId: MediaId?
    get() = mediaId
    set(value) {
        mediaId = value
    }

internal var WorldPlayablesFragment.isPlaying: Boolean
    get() = initialized
    set(value) {
        initialized = value
    }

internal var WorldPlayablesFragment.currentMediaId: MediaId?
    get() = stateHolder
    set(value) {
        stateHolder = value
    }
