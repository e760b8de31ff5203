package dash

import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/** Reads a server's ISO 8601 time (the first line of the answer) as milliseconds since the epoch. */
class IsoTimeParser : ParsingLoadable.Parser<Long> {
    override fun parse(uri: Uri, inputStream: InputStream): Long =
        Util.parseXsDateTime(inputStream.bufferedReader().readLine().orEmpty().trim())
}
