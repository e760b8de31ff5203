package fetch

/** Fetches the data of one resource. */
interface ResourceFetcher
