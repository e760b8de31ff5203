/*
 * Represents a byte string whose bytes are spread across several arrays without copying them into
 * one. Each operation walks the segments in order. It uses the directory to find where a logical
 * offset falls and where that segment's bytes start in its backing array. Text conversions, the
 * string form and serialization first flatten everything into a plain ByteString. Digest,
 * comparisons, hashing and buffer writes read the segments in place.
 */
package bytestring

import lookup.segment
import util.arrayRangeEquals
import util.checkOffsetAndCount
import java.security.MessageDigest

/**
 * The superclass gets the empty string's array, and the content lives only in segments and
 * directory. Example: segment A holds 3 bytes starting at A[2] and segment B holds 4 bytes
 * starting at B[0], so directory is [3, 7, 2, 0] and size is 7.
 */
class SegmentedByteString constructor(
  /** The byte arrays holding the data of each segment. */
  @Transient
  @JvmField
  val segments: Array<ByteArray>,

  /**
   * For each segment, the offset in this byte string where it ends, followed by the position
   * in its array where each segment's data starts.
   */
  @Transient
  @JvmField
  val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {
  /**
   * The last cumulative end offset equals the total byte count.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  /**
   * Flattens to a contiguous copy and delegates, so each call copies every byte.
   */
  override fun e(): String = ByteString(toByteArray()).e()

  override fun h(): String = ByteString(toByteArray()).h()

  override fun n(): ByteString = ByteString(toByteArray()).n()

  /**
   * nextPos - pos is the slice length, because pos holds the previous segment's end offset.
   */
  override fun digest(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (i in segments.indices) {
      val segmentPos = directory[segments.size + i]
      val nextPos = directory[i]
      messageDigest.update(segments[i], segmentPos, nextPos - pos)
      pos = nextPos
    }
    return ByteString(messageDigest.digest())
  }

  /**
   * With the example directory, if segment(5) yields 1, that segment starts at logical offset
   * directory[0] = 3 and at array index directory[2 + 1] = 0, so the byte read is B[5 - 3 + 0] =
   * B[2].
   */
  override fun internalGet(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val segment = segment(pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    if (offset < 0 ||
      offset > size - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }
    var index = offset
    var otherIndex = otherOffset
    val limit = offset + byteCount
    var s = segment(offset)
    // Each pass compares the chunk that lies in one segment. Example: offset 2 and byteCount 3
    // check 1 byte at A[4], then 2 bytes at B[0]. Arguments out of range return false instead of
    // throwing, and a byteCount of 0 returns true.
    while (index < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val pos = segmentPos + (index - segmentOffset)
      val segmentLimit = minOf(limit, segmentSize + segmentOffset)
      val count = segmentLimit - index
      if (!arrayRangeEquals(segments[s], pos, other, otherIndex, count)) return false
      otherIndex += count
      index += count
      s++
    }
    return true
  }

  /** Compares the first [byteCount] bytes of this and [other]. */
  override fun m(
    other: ByteString,
    byteCount: Int,
  ): Boolean {
    // Only this side is range-checked here; other's own rangeEquals rejects chunks past its end,
    // so a shorter other gives false.
    if (size - byteCount < 0) return false
    var index = 0
    var otherIndex = 0
    val limit = byteCount
    var s = segment(0)
    while (index < limit) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val pos = segmentPos + (index - segmentOffset)
      val segmentLimit = minOf(limit, segmentSize + segmentOffset)
      val count = segmentLimit - index
      if (!other.rangeEquals(otherIndex, segments[s], pos, count)) return false
      otherIndex += count
      index += count
      s++
    }
    return true
  }

  /** Appends the first [byteCount] bytes to [buffer] as shared segments. */
  override fun q(
    buffer: Buffer,
    byteCount: Int,
  ) {
    // Each pass wraps one segment's slice in a shared Segment over the same array, so no bytes are
    // copied. With the example and byteCount 5, the buffer gains A[2..5) and B[0..2).
    var s = segment(0)
    var pos = 0
    while (pos < byteCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val segmentLimit = minOf(byteCount, segmentSize + segmentOffset)
      val length = segmentPos + (pos - segmentOffset)
      val range = Segment(segments[s], pos = length, limit = length + (segmentLimit - pos), shared = true)
      // An empty buffer gets a one-node circular list; otherwise the node is pushed after
      // head.prev.
      if (buffer.head == null) {
        range.prev = range
        range.next = range.prev
        buffer.head = range.next
      } else {
        buffer.head!!.prev!!.push(range)
      }
      pos += (segmentLimit - pos)
      s++
    }
    buffer.size += byteCount.toLong()
  }

  override fun internalArray(): ByteArray = toByteArray()

  override fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var resultPos = 0
    var pos = 0

    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - pos
      segments[s].copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
      resultPos += segmentSize
      pos = nextSegmentOffset
    }

    return result
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    } else if (other is ByteString && other.size == size && m(other, size)) {
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    // Zero means not yet computed, so content whose hash is zero is recomputed on every call.
    var result = hash
    if (result != 0) return result

    var s = 0
    var pos = 0
    result = 1
    while (s < segments.size) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      val segmentSize = nextSegmentOffset - pos
      for (i in segmentPos until segmentPos + segmentSize) {
        result = result * 31 + segment[i]
      }
      pos += segmentSize
      s++
    }
    hash = result
    return result
  }

  override fun toString(): String = ByteString(toByteArray()).toString()

  /**
   * Java serialization writes a flat ByteString instead, since the segment fields are transient.
   */
  private fun writeReplace(): Any = ByteString(toByteArray())
}
