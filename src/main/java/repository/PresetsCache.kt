package repository

/**
 * The presets cache that the media service hands to its presenter.
 *
 * Only passed through: no caller reads a member of it.
 */
class PresetsCache
