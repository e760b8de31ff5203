package speedtest

/** A test server: the [url] that downloads read from. */
class ServerInfo(@JvmField val url: String)
