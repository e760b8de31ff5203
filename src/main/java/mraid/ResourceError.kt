package mraid

/**
 * An MRAID request that the ad view could not carry out; [message] goes back to the creative.
 */
interface ResourceError {
    val message: String
}
