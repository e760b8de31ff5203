package dispatch

/** Scores a codec for a format: 1 when it plays the format, else 0. */
interface CodecScorer {
    fun score(item: Any): Int
}
