package searchui

import app.media.playable.MediaId

/**
 * The playback state that the full search results highlight: whether something plays
 * ([needsRefresh]) and which item ([adapterHolder]).
 */
class ResultsState(val needsRefresh: Boolean, val adapterHolder: MediaId?)
