package player

/** The playback side of the media service that the audio focus reports to. */
typealias PlayerController = app.playback.RadioPresenter
