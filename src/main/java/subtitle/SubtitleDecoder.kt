package subtitle

import media.ResultConsumer

/** Parses subtitle samples into cues. */
interface SubtitleDecoder {
    /** Parses [length] bytes of [data] from [offset] and gives the cues to [output]. */
    fun parseWebvtt(data: ByteArray, offset: Int, length: Int, outputOptions: ParseOptions, output: ResultConsumer)

    /** How new cues replace the shown ones. */
    fun cueReplacementBehavior(): Int
}
