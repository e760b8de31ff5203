package app.buffers

import java.nio.ByteBuffer

/**
 * A buffer that a decoder hands out and takes back; [flags] and [data] are cleared on return.
 */
open class DecoderBuffer {
    @JvmField
    var flags: Int = 0

    @JvmField
    var data: ByteBuffer? = null
}
