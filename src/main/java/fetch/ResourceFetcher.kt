package fetch

/** Fetches the data of one resource: a Glide data fetcher. */
typealias ResourceFetcher = com.bumptech.glide.load.data.DataFetcher<*>
