// Stand-in for Google's datatransport runtime (not served here): the event store's limits.
package app.transport

/** The event store's limits: its size in bytes and the bytes of one payload row. */
class StoreConfig(val maxStorageBytes: Long, val maxBlobBytes: Int) {
    companion object {
        /** 10 MB of storage, 80 KB a row. */
        @JvmField
        val DEFAULT = StoreConfig(10L * 1024 * 1024, 80 * 1024)
    }
}
