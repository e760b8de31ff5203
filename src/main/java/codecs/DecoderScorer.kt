package codecs

/** Scores a decoder for a format: higher is better, 0 unsupported, -1 when the query failed. */
interface DecoderScorer {
    fun score(item: Any): Int
}
