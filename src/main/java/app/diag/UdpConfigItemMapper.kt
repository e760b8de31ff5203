package app.diag

/**
 * Turns the SDK's items into their stored or reported form (a Bundle, a JSON object or a map)
 * and back.
 */
interface UdpConfigItemMapper {
    fun serialize(obj: Any?): Any?

    fun deserialize(obj: Any?): Any?
}
