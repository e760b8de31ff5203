// Stand-in for Google Cast (not served here): how a load starts.
package com.google.android.gms.cast

/** Whether a load starts playing at once, and from which position (ms). */
class MediaLoadOptions private constructor(val autoplay: Boolean, val playPosition: Long) {
    class Builder {
        private var autoplay = true
        private var playPosition = 0L

        fun setAutoplay(autoplay: Boolean) = apply { this.autoplay = autoplay }
        fun setPlayPosition(playPosition: Long) = apply { this.playPosition = playPosition }
        fun build() = MediaLoadOptions(autoplay, playPosition)
    }
}
