package common

/** The video player source's log calls, handed on to the diagnostics SDK's logger. */
object Logger2 {
    @JvmStatic
    fun logDebug(tag: String, message: String?) = app.diag.Logger2.debug(tag, message)

    @JvmStatic
    fun logWarning(tag: String, message: String?) = app.diag.Logger2.warning(tag, message)

    @JvmStatic
    fun logError(tag: String, message: String?) = app.diag.Logger2.error(tag, message)

    @JvmStatic
    fun logException(tag: String, message: String?, throwable: Throwable?) =
        app.diag.Logger2.error(tag, message, throwable)
}
