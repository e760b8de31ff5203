package storage

/**
 * The equalizer's settings: [priority] is the effect priority and [enabled] whether it starts on.
 * Only read by [equalizer.EqualizerController].
 */
class EqualizerStore(val priority: Int, val enabled: Boolean)
