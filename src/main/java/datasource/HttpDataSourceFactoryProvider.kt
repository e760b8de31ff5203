package datasource

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/** Makes the HTTP data sources a video test's player loads with, as [userAgent]. */
class HttpDataSourceFactoryProvider(private val userAgent: String) {
    fun create(): DataSource.Factory =
        DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true)
}
