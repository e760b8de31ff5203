package playback

/** The options a playback helper is built with; the helpers take their settings from elsewhere. */
class PlaybackOptions
