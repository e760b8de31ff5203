package nowplaying

/** The item playing now, as the region screen keeps it: the playing flag and the item's media id. */
data class NowPlaying(val isPlaying: Boolean, val mediaId: app.media.playable.MediaId?)
