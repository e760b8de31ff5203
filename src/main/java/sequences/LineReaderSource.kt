package sequences

import util.files.LineIterator

/**
 * A sequence read from [source]; type 2 is the lines of a BufferedReader, read through
 * [LineIterator].
 */
class LineReaderSource(val source: Any, val type: Int) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(this)
}
