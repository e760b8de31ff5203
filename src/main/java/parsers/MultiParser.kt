package parsers

import android.net.Uri
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/** Parses a load's answer; kind 9 reads an xs:dateTime line as milliseconds since the epoch. */
class MultiParser(@JvmField val kind: Int) : ParsingLoadable.Parser<Any> {
    override fun parse(uri: Uri, inputStream: InputStream): Any =
        Util.parseXsDateTime(inputStream.bufferedReader().readLine().orEmpty())
}
