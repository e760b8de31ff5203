/*
 * Iterates over the lines of the BufferedReader held by a LineReaderSource, reading one line ahead
 * in hasNext and caching it, so repeated hasNext calls consume nothing. Once readLine returns
 * null, finished stops any further reads.
 */
package util.files

import sequences.LineReaderSource
import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(private val reader: LineReaderSource) : Iterator<String> {
    private var finished: Boolean = false
    private var nextLine: String? = null

    override fun hasNext(): Boolean {
        if (nextLine == null && !finished) {
            nextLine = (reader.source as BufferedReader).readLine()
            if (nextLine == null) {
                finished = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val line = nextLine
        nextLine = null
        return line!!
    }
}
