package e3

import com.android.volley.VolleyLog

/** Volley's log: [a] is its verbose switch, [b] logs at debug level, [c] at error level. */
object v_2 {
    @JvmField
    var a: Boolean = VolleyLog.DEBUG

    @JvmStatic
    fun b(format: String, vararg args: Any?) {
        VolleyLog.d(format, *args)
    }

    @JvmStatic
    fun c(format: String, vararg args: Any?) {
        VolleyLog.e(format, *args)
    }
}
