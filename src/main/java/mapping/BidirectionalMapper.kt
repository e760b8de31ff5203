package mapping

import app.diag.UdpConfigItemMapper

/**
 * Maps the SDK's items to their stored or reported form ([convert]) and back ([convertBack]); as
 * a [UdpConfigItemMapper] it serializes and deserializes by the same two.
 */
interface BidirectionalMapper : UdpConfigItemMapper {
    fun convert(o: Any?): Any?

    fun convertBack(o: Any?): Any?

    override fun serialize(obj: Any?): Any? = convert(obj)

    override fun deserialize(obj: Any?): Any? = convertBack(obj)
}
