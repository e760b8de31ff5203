package app.diag

/** The status and headers of an answer; both null when the request failed. */
data class ResponseDetails(val statusCode: Int?, val headers: Map<String?, List<String>>?)
