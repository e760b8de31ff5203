/*
 * Adapts a buffered byte source to the d_2 reading interface and turns end-of-input failures into
 * IndexOutOfBoundsException, so callers see one exception type. Most reads go through the source's
 * own calls. The exception is j, which walks the source's chain of segments directly and updates
 * its byte count as it drains them.
 */
package app.core2

import We.h_2
import We.x_2
import bd.d_2
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferSource(val source: h_2) : d_2() {
    @Suppress("unused")
    override fun t(): Int = source.c.toInt()

    /**
     * Masks to 0..255, so the byte 0xFF comes back as 255 and not as -1.
     */
    override fun r(): Int = try {
        source.readByte().toInt() and 0xff
    } catch (e: EOFException) {
        throw IndexOutOfBoundsException(e.message)
    }

    @Suppress("unused")
    override fun l(buffer: ByteBuffer): Unit =
        throw UnsupportedOperationException()

    override fun q(bs: ByteArray, offset: Int, byteCount: Int) {
        var remaining = byteCount
        var off = offset
        // A single read may return fewer bytes than asked. For example, asking for 10 and getting
        // 6 and then 4 ends with off moved forward by 10.
        while (remaining > 0) {
            val read = source.read(bs, off, remaining)
            if (read == -1) throw IndexOutOfBoundsException("EOF trying to read $remaining bytes")
            remaining -= read
            off += read
        }
    }

    @Suppress("unused")
    override fun i(count: Int): d_2 {
        // Fills a fresh h_2 from source with count bytes through z and wraps it in its own
        // BufferSource.
        val result = h_2()
        result.z(source, count.toLong())
        return BufferSource(result)
    }

    @Suppress("unused")
    override fun D(count: Int) {
        try {
            source.skip(count.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    @Suppress("unused")
    @Throws(IOException::class)
    override fun j(stream: OutputStream, count: Int) {
        var remaining = count.toLong()
        val buffer = source
        // Rejects a negative count, or one larger than the total held in c, before anything is
        // written, so the stream gets no partial copy for such input.
        if (remaining < 0L || buffer.c < remaining) {
            throw ArrayIndexOutOfBoundsException("size=${buffer.c} offset=0 byteCount=$remaining")
        }
        var s = buffer.b
        while (remaining > 0L) {
            // Copies at most the unread part of the current segment (limit c minus position b).
            // For example, with 100 remaining and 30 left in the segment, 30 are written this
            // pass.
            val toCopy = minOf(remaining, (s!!.c - s.b).toLong()).toInt()
            stream.write(s.a, s.b, toCopy)
            s.b += toCopy
            val newPos = s.b
            val bufferSize = buffer.c
            val toCopyLong = toCopy.toLong()
            // Keeps the source's total in step with the bytes just consumed.
            buffer.c = bufferSize - toCopyLong
            remaining -= toCopyLong
            // Once a segment is drained, the head moves to the next segment before the drained one
            // is passed to x_2.a.
            if (newPos == s.c) {
                val next = s.a()
                buffer.b = next
                x_2.a(s)
                s = next
            }
        }
    }

    @Suppress("unused")
    override fun close(): Unit = source.h()
}
