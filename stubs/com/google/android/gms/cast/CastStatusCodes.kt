// Stand-in for Google Cast (not served here): status code names.
package com.google.android.gms.cast

/** Names of the cast status codes the session callbacks report. */
object CastStatusCodes {
    const val SUCCESS = 0
    const val NETWORK_ERROR = 7
    const val INTERRUPTED = 14
    const val TIMEOUT = 15
    const val CANCELED = 2002
    const val NOT_ALLOWED = 2003
    const val INVALID_REQUEST = 2001
    const val APPLICATION_NOT_FOUND = 2004
    const val APPLICATION_NOT_RUNNING = 2005
    const val MESSAGE_TOO_LARGE = 2006
    const val MESSAGE_SEND_BUFFER_TOO_FULL = 2007

    @JvmStatic
    fun getStatusCodeString(statusCode: Int): String = when (statusCode) {
        SUCCESS -> "SUCCESS"
        NETWORK_ERROR -> "NETWORK_ERROR"
        INTERRUPTED -> "INTERRUPTED"
        TIMEOUT -> "TIMEOUT"
        INVALID_REQUEST -> "INVALID_REQUEST"
        CANCELED -> "CANCELED"
        NOT_ALLOWED -> "NOT_ALLOWED"
        APPLICATION_NOT_FOUND -> "APPLICATION_NOT_FOUND"
        APPLICATION_NOT_RUNNING -> "APPLICATION_NOT_RUNNING"
        MESSAGE_TOO_LARGE -> "MESSAGE_TOO_LARGE"
        MESSAGE_SEND_BUFFER_TOO_FULL -> "MESSAGE_SEND_BUFFER_TOO_FULL"
        else -> "UNKNOWN_STATUS_CODE($statusCode)"
    }
}
