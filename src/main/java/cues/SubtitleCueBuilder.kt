package cues

import androidx.media3.common.text.Cue

/** Builds one cue: [text] over the position and alignment of [builder]. */
class SubtitleCueBuilder(private val builder: Cue.Builder) {
    var text: CharSequence?
        get() = builder.text
        set(value) {
            builder.setText(value ?: "")
        }

    fun build(): Cue = builder.build()
}
