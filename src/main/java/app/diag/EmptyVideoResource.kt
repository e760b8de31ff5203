package app.diag

/**
 * The resource a getter's failure leaves: no URL, so it is never valid.
 */
class EmptyVideoResource : VideoResource(null)
