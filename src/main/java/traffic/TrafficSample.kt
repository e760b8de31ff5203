package traffic

/** Bytes received ([downloadBytes]) and sent ([uploadBytes]). */
class TrafficSample(
    @JvmField val downloadBytes: Long,
    @JvmField val uploadBytes: Long,
)
