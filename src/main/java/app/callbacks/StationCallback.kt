package app.callbacks

/**
 * The callback of a station request ([app.playback.StationRequest]).
 *
 * Only passed through: no caller calls a member of it.
 */
interface StationCallback
