package app.location

/**
 * What a signed API request gave: [ApiSuccess] with the checked body, or [RequestFailed].
 */
sealed class ApiResponse

/** An answer whose signature and age passed the check, with its HTTP [code] and [body]. */
class ApiSuccess(val code: Int, val body: String?) : ApiResponse()

/** A request that failed: no answer, an error status, or an answer that failed the check. */
class RequestFailed : ApiResponse()
