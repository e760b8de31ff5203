package config

/**
 * The playback settings that the media service hands to its presenter.
 *
 * Only passed through: neither the service nor the presenter reads a member of it.
 */
class PlaybackConfig
