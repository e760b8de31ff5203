package repository

/**
 * The settings that the media service hands to its preference tracker.
 *
 * Only passed through: no caller reads a member of it.
 */
class SettingsRepository
