package cache

/**
 * The player pool of the media service's presenter: [size] players, [flag] as its caller gives.
 *
 * Only passed through: no caller reads a member of it.
 */
class PlayerPool(val size: Int, val flag: Boolean)
