/*
 * Supplies a lambda that formats one byte as two lowercase hex digits.
 */
package app.playback

object HexFormatter {
    val instance = { byteValue: Byte ->
        "%02x".format(byteValue)
    }
}
