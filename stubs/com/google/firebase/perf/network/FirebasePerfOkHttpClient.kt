// Stand-in for Firebase Performance's OkHttp instrumentation (not served here): calls pass through.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

/** Executes the call unchanged; no network metrics are taken. */
object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
