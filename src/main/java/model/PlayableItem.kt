package model

/** The id of a playable item (the one playing, the one selected): the media id. */
typealias PlayableItem = app.media.playable.MediaId
