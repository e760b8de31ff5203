package app.media

/** Throws the error of a load, if there is one. */
interface ErrorThrower {
    fun maybeThrowError()
}
