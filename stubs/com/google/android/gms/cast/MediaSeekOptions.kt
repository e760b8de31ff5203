// Stand-in for Google Cast (not served here): how a seek is made.
package com.google.android.gms.cast

import org.json.JSONObject

/** A seek to a position (ms) or to the live edge, and the play state after it. */
class MediaSeekOptions private constructor(
    val position: Long,
    val resumeState: Int,
    val isSeekToInfinite: Boolean,
    val customData: JSONObject?,
) {
    class Builder {
        private var position = 0L
        private var resumeState = RESUME_STATE_UNCHANGED
        private var seekToInfinite = false
        private var customData: JSONObject? = null

        fun setPosition(position: Long) = apply { this.position = position }
        fun setResumeState(resumeState: Int) = apply { this.resumeState = resumeState }
        fun setIsSeekToInfinite(seekToInfinite: Boolean) = apply { this.seekToInfinite = seekToInfinite }
        fun setCustomData(customData: JSONObject?) = apply { this.customData = customData }
        fun build() = MediaSeekOptions(position, resumeState, seekToInfinite, customData)
    }

    companion object {
        const val RESUME_STATE_UNCHANGED = 0
        const val RESUME_STATE_PLAY = 1
        const val RESUME_STATE_PAUSE = 2
    }
}
