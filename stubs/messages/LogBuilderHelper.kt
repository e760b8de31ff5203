// Compile-time stand-in for a message helper (a number appended to a prefix) that
// app/dispatch7/VideoTagPayloadReader.java (a copy of Media3's FLV video tag reader, which the app
// never constructs) calls: nothing here runs.
package messages

/** Stand-in for the message helpers. */
object LogBuilderHelper {
    @JvmStatic
    fun formatMessage(value: Int, prefix: String): String =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
