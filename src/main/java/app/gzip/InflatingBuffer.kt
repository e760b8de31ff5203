package app.gzip

import java.util.zip.CRC32

/**
 * The bytes of a gzip stream being read: the buffered [input] between [inputStart] and
 * [inputEnd] first, then [compressedData]; [crc] and [bytesConsumed] cover every byte read.
 */
class InflatingBuffer(@JvmField val compressedData: CompressedData) {
    @JvmField
    var input = ByteArray(512)

    @JvmField
    var inputStart = 0

    @JvmField
    var inputEnd = 0

    @JvmField
    val crc = CRC32()

    @JvmField
    var bytesConsumed = 0

    /** Compressed bytes not yet taken into [input]. */
    class CompressedData(private val bytes: ByteArray) {
        private var position = 0

        val readableBytes: Int get() = bytes.size - position

        fun readUnsignedByte(): Int {
            if (position >= bytes.size) throw IndexOutOfBoundsException("no bytes left")
            return bytes[position++].toInt() and 0xFF
        }

        fun readBytes(dest: ByteArray, offset: Int, length: Int) {
            if (length > readableBytes) throw IndexOutOfBoundsException("only $readableBytes bytes left")
            System.arraycopy(bytes, position, dest, offset, length)
            position += length
        }
    }
}
