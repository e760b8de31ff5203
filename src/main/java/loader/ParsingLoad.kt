package loader

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.util.concurrent.atomic.AtomicLong

/** Loads [uri] from [dataSource] and parses it into [result] with [parser]. */
class ParsingLoad(dataSource: DataSource, uri: Uri, @JvmField val type: Int, private val parser: ParsingLoadable.Parser<*>) : LoadTask {

    @JvmField
    val loadTaskId: Long = NEXT_ID.getAndIncrement()

    @JvmField
    val dataRequest: DataSpec = DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build()

    @JvmField
    val statsSource = StatsDataSource(dataSource)

    @Volatile
    @JvmField
    var result: Any? = null

    override fun load() {
        statsSource.resetBytesRead()
        DataSourceInputStream(statsSource, dataRequest).use {
            it.open()
            result = parser.parse(statsSource.uri!!, it)
        }
    }

    companion object {
        private val NEXT_ID = AtomicLong()
    }
}
