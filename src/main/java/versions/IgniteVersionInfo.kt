package versions

/**
 * What the bound remote service tells of itself: whether it offers getProperty, its version
 * text, and a third value that the version parser leaves 0.
 */
class IgniteVersionInfo(val hasGetProperty: Boolean, val version: String, val reserved: Int)
