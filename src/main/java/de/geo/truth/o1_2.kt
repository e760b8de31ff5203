package de.geo.truth

/**
 * The SDK's exception for a failure it can't recover from, such as a missing class; it carries
 * the [cause].
 */
class o1_2(cause: Throwable) : RuntimeException(cause)
