package Ye

import java.io.InputStream
import playlist.PlaylistSink

/**
 * Reads one playlist format from a stream and hands each entry it finds to the sink.
 */
abstract class PlaylistParser {
    abstract fun parse(inputStream: InputStream, sink: PlaylistSink)
}
