// Stand-in for Google's datatransport runtime (not served here): the event store's size.
package app.reporting

/** The event store's size. */
class StorageUsage(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)
