package Zd

/** Kotlin's function of one value. */
typealias l<P, R> = (P) -> R
