// Stand-in for Google's data transport runtime, which is not served here: a transport encodes each
// event and sends it nowhere.
package runtime

import android.util.Log
import callbacks.ScheduleCallback
import transport.EncodingFormat
import transport.TransportEvent

/** Makes the transports that events are sent through. */
open class RuntimeTransportFactory {
    /** A transport named [name] that encodes events with [transformer]. */
    open fun getTransport(name: String, encoding: EncodingFormat, transformer: (Any?) -> ByteArray): Transport =
        Transport(name, encoding, transformer)

    /** Encodes an event, logs its size and tells the callback it was taken. */
    class Transport(private val name: String, private val encoding: EncodingFormat, private val transformer: (Any?) -> ByteArray) {
        fun schedule(event: TransportEvent, callback: ScheduleCallback) {
            val bytes = try {
                transformer(event.payload)
            } catch (e: Exception) {
                callback.onSchedule(e)
                return
            }
            Log.d("RuntimeTransport", "$name: ${bytes.size} bytes of ${encoding.name} not sent (no transport here)")
            callback.onSchedule(null)
        }
    }
}
