package errors

/** The kinds of errors that the SDK reports. */
enum class ErrorCode {
    /** A one-dt answer could not be parsed. */
    ONE_DT_PARSE_ERROR,
}
