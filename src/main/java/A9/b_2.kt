package A9

import com.android.volley.RetryPolicy
import com.android.volley.VolleyError

/**
 * Volley's retry policy: the current timeout ([a]), the retries so far ([b]), the most retries
 * ([c]) and how much the timeout grows with each ([d]).
 */
class b_2(@JvmField var a: Int, @JvmField val c: Int, @JvmField val d: Float) : RetryPolicy {
    @JvmField
    var b = 0

    override fun getCurrentTimeout(): Int = a

    override fun getCurrentRetryCount(): Int = b

    /** Counts a retry and grows the timeout; throws [error] once the retries are used up. */
    override fun retry(error: VolleyError) {
        b++
        a += (a * d).toInt()
        if (b > c) {
            throw error
        }
    }
}
