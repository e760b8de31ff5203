package app.transport

/**
 * An event for the transport: an optional [code], its [payload], its [priority] and optional
 * [productData].
 */
class TransportEvent(
    @JvmField val code: Int?,
    @JvmField val payload: Any,
    @JvmField val priority: EventPriority,
    @JvmField val productData: Any?,
)
