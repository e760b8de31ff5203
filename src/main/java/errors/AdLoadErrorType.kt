package errors

/**
 * Why an ad failed to load: the ad network's codes 0 to 3, any other code, or an exception thrown
 * before the request went out.
 */
enum class AdLoadErrorType {
    INTERNAL_ERROR,
    INVALID_REQUEST,
    NETWORK_ERROR,
    NO_FILL,
    UNKNOWN,
    EXCEPTION_BEFORE_LOAD,
}
