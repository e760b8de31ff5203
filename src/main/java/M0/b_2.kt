package M0

/** A DRM request sent to the session's handler: its task id, whether it may be retried, when it started and the request. */
class b_2(@JvmField val a: Long, @JvmField val b: Boolean, @JvmField val c: Long, @JvmField val d: Any?)
