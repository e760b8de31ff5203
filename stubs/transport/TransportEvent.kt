// Stand-in for Google's data transport API, which is not served here: one event to send.
package transport

/** An event: its code, its payload, its priority and product data. */
class TransportEvent(
    @JvmField val code: Int?,
    @JvmField val payload: Any?,
    @JvmField val priority: EventPriority,
    @JvmField val productData: Any?,
)
