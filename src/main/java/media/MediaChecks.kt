package media

import android.util.Log

/** Argument checks and logging of the media code. */
object MediaChecks {
    /** Throws IllegalArgumentException with [message] unless [expression] holds. */
    @JvmStatic
    fun checkArgument(expression: Boolean, message: String) {
        require(expression) { message }
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
