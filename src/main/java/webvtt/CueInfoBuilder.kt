package webvtt

import androidx.media3.common.text.Cue
import cues.SubtitleCueBuilder

/** A WebVTT cue being built: its settings line and its [text]. */
class CueInfoBuilder {
    @JvmField
    var settings: String = ""

    @JvmField
    var text: CharSequence? = null

    /** A cue builder with the position and alignment of [settings] and this [text]. */
    fun toCueBuilder(): SubtitleCueBuilder {
        val cue: Cue = CueParser.parseCue(settings, "")
        return SubtitleCueBuilder(cue.buildUpon().setText(text ?: ""))
    }
}
