package app.wiring

import app.flow.util.Durations
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Sets the client's connect timeout to [timeout] in [unit]. */
fun OkHttpClient.Builder.setConnectTimeout(timeout: Long, unit: TimeUnit): OkHttpClient.Builder =
    connectTimeout(timeout, unit)

/** Sets the client's read timeout to [timeout] in [unit]. */
fun OkHttpClient.Builder.setReadTimeout(timeout: Long, unit: TimeUnit): OkHttpClient.Builder =
    readTimeout(timeout, unit)

/** The client's write timeout in milliseconds, as [Durations.checkDuration] gives it. */
var OkHttpClient.Builder.writeTimeoutMillis: Int
    get() = build().writeTimeoutMillis
    set(value) {
        writeTimeout(value.toLong(), TimeUnit.MILLISECONDS)
    }
