package futures

/**
 * The state a future holds once it was cancelled.
 */
class Cancellation
