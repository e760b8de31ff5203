package app.player

/** The media service's playback presenter, under the name that the song updates (kind 23 of app.ui.callbacks.ScreenCallback) give it. */
typealias PlaybackPresenter = app.playback.RadioPresenter
