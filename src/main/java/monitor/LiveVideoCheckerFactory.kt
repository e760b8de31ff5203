package monitor

import platform.ConnectionDetailsFetcher

/** What a Facebook live check is made of: the downloader and the fetcher of a URL's headers. */
class LiveVideoCheckerFactory(
    @JvmField val resourceProvider: VideoResourceProvider,
    @JvmField val requestExecutor: ConnectionDetailsFetcher,
)
