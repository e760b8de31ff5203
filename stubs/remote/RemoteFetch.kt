// Compile-time stand-ins for an SDK's internal remote-config fetch (the request with its handler
// and validity, the response processor, and the parse and fetch outcomes) that
// app/callbacks/LiveDataObserverAction.kt's case 7 runs on an HTTP response. The app never
// constructs LiveDataObserverAction with kind 7: nothing here runs.
package remote

import billing.ResponseSink

/** Stand-in; see the top of this file. */
class RemoteRequest {
    val handler: Any? get() = unreachable()
    val validity: Any? get() = unreachable()
}

/** Stand-in; see the top of this file. */
@Suppress("UNUSED_PARAMETER")
class ResponseProcessor(
    headers: Map<String, String>,
    receivedAtMillis: Long,
    validity: Any?,
    handler: Any?,
    body: String?,
    sink: ResponseSink,
) {
    fun invoke(): Any? = unreachable()
}

/** Stand-in; see the top of this file. */
class ParseSuccess(val data: Any?)

/** Stand-in; see the top of this file. */
class ParseFailure

/** Stand-in; see the top of this file. */
class FetchSucceeded(val body: String)

/** Stand-in; see the top of this file. */
class FetchFailed

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("SDK internal: not reachable from the app")
