package app.callbacks

import app.location.ApiSuccess
import app.location.RequestFailed
import app.location.SignedApiClient
import app.location.SignedResponseDecoder
import billing.ServiceHelper
import okhttp3.Response

/**
 * Handles an HTTP answer; [kind] selects how, [first] and [second] carry what it needs.
 * - 7: a signed API answer; [first] is the request's signing keys, [second] the client. An error
 *   status, or an answer whose age or signature fails the check, gives RequestFailed.
 */
class ResponseCallbacks(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        else -> {
            val response = input as Response
            val client = second as SignedApiClient
            if (!response.isSuccessful) {
                RequestFailed()
            } else {
                // Header names are matched in lower case, as the check looks them up.
                val headers = response.headers.associate { (name, value) -> name.lowercase() to value }
                val body = response.body?.string()
                val checked = runCatching {
                    SignedResponseDecoder(
                        headers,
                        System.currentTimeMillis(),
                        client.timeoutMillis,
                        client.encoding,
                        body,
                        first as ServiceHelper,
                    ).invoke()
                }
                checked.fold({ ApiSuccess(response.code, it) }, { RequestFailed() })
            }
        }
    }
}
