package A0

/** MIME type helpers (media3). */
object J_2 {
    /** [mimeType] in its normal form (e.g. "audio/x-flac" as "audio/flac"). */
    @JvmStatic
    fun l(mimeType: String?): String? = mimeType?.let { androidx.media3.common.MimeTypes.normalizeMimeType(it) }
}
