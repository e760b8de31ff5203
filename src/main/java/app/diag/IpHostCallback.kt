package app.diag

/** Hands the host and IP address a video is served from to [test] ([kind] 1). */
class IpHostCallback(private val test: ExoPlayerWrapper, private val kind: Int) {
    fun onResolved(host: String?, ip: String?) = test.onIpHostDetected(host, ip)
}
