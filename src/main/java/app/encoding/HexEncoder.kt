package app.encoding

/**
 * Writes bytes as lowercase hex, two digits a byte.
 */
object HexEncoder {
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            out.append(Character.forDigit(v shr 4, 16)).append(Character.forDigit(v and 0xf, 16))
        }
        return out.toString()
    }
}
