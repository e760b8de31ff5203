package G0

/**
 * A kind of location send, as the location SDK's send policy tells them apart: [c] is the kind's
 * number (it names the stored last-sent time) and [d] its flags.
 */
open class a_2(@JvmField val c: Int, @JvmField val d: Int)
