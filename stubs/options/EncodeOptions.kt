// Compile-time stand-in for Glide's options, which app/media/ResponseTransformer.java and
// ByteBufferCopier.java (copies of Glide's resource transcoders, which the app never constructs)
// take: nothing uses it.
package options

/** Stand-in for the options of a transcoding. */
class EncodeOptions private constructor()
