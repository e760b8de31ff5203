package app.diag

/** What a traffic counter counts: bytes, packets or dropped packets. */
enum class DataUnit {
    BYTES,
    PACKETS,
    DROPPED
}
