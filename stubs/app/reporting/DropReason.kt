// Stand-in for Google's datatransport runtime (not served here): why events were dropped.
package app.reporting

/** Why events were dropped. */
enum class DropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR,
}
