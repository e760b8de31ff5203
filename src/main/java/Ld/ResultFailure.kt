package Ld

/** A failed result: holds the [exception] in place of a value. */
class ResultFailure(@JvmField val exception: Throwable)
