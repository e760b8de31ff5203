package zip

/**
 * Where a zip file's central directory lies: its [offset] from the file's start and its [size],
 * in bytes.
 */
class TrafficSample {
    var size: Long = 0
    var offset: Long = 0
}
