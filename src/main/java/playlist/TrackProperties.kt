package playlist

/**
 * One entry of a resolved playlist, as named values: "uri", "track", "title", "playable".
 */
class TrackProperties : HashMap<String, String?>()
