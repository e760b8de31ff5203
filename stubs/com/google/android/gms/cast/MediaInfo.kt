// Stand-in for Google Cast (not served here): a media item to cast.
package com.google.android.gms.cast

/** A stream to cast: its URL, content type, stream type and metadata. */
class MediaInfo private constructor(
    val contentId: String,
    val contentType: String?,
    val streamType: Int,
    val metadata: MediaMetadata?,
) {
    class Builder(private val contentId: String) {
        private var contentType: String? = null
        private var streamType = STREAM_TYPE_BUFFERED
        private var metadata: MediaMetadata? = null

        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }
        fun setMetadata(metadata: MediaMetadata?) = apply { this.metadata = metadata }
        fun build() = MediaInfo(contentId, contentType, streamType, metadata)
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = 1
        const val STREAM_TYPE_LIVE = 2
    }
}
