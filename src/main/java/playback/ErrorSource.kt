package playback

/** Throws the error that stopped its loading, if there is one. */
interface ErrorSource {
    fun maybeThrowError()
}
