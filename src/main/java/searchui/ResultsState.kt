package searchui

import app.media.playable.MediaId

/**
 * The playback state that the full search results highlight: whether something plays
 * ([isPlaying]) and which item ([currentMediaId]).
 */
class ResultsState(val isPlaying: Boolean, val currentMediaId: MediaId?)
