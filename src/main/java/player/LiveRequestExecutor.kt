package player

/** The fetcher of a URL's status and headers, under the name the video job uses. */
typealias LiveRequestExecutor = platform.ConnectionDetailsFetcher
