package streams

/**
 * The streams of the app's region: [regional.PeruStreams] for the Peruvian app, else
 * [fallback.DefaultStreams].
 *
 * Only passed through: no caller reads a member of it.
 */
interface RegionalStreams
