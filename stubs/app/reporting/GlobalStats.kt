// Stand-in for Google's datatransport runtime (not served here): the event store's totals.
package app.reporting

/** The event store's totals. */
class GlobalStats(val storage: StorageUsage)
