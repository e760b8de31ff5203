package logging

import android.util.Log
import timber.log.Timber

/** A Timber tree that writes each message to the Android log under its tag. */
open class BaseLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = log(t, priority, tag, message)

    /** Writes [message], and the stack trace of [t] when there is one. */
    open fun log(t: Throwable?, priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "CountryRadios", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
