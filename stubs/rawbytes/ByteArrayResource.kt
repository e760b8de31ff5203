// Compile-time stand-in for Glide's bytes resource, which app/media/ByteBufferCopier.java's kind 1
// (a copy of Glide's GIF-to-bytes transcoder, which the app never constructs) returns: nothing
// here runs.
package rawbytes

import app.dispatch.Resource

/** Stand-in for a resource of bytes. */
class ByteArrayResource(bytes: ByteArray) : Resource {
    init {
        unreachable()
    }

    override fun get(): Any = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Glide internal: not reachable from the app")
