// Compile-time stand-in for Media3's NAL unit helpers under the obfuscated name E0.d_2, whose start
// code app/dispatch7/VideoTagPayloadReader.java (a copy of Media3's FLV video tag reader, which the
// app never constructs) copies.
package E0

/** Stand-in for the NAL unit helpers. */
object d_2 {
    /** Neutral value: the reader that copies it is never constructed. */
    @JvmField
    val a: ByteArray = ByteArray(0)
}
