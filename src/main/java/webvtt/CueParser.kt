package webvtt

import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.text.webvtt.WebvttCueParser

/** Parses WebVTT cue settings and cue text, through media3's WebVTT cue parser. */
object CueParser {
    /** Keeps the settings line [settings] in [builder]. */
    @JvmStatic
    fun parseSettings(settings: String, builder: CueInfoBuilder) {
        builder.settings = settings
    }

    /** The styled text of the cue markup [text]; [id] and [styles] are not used. */
    @JvmStatic
    fun parseText(id: String?, text: String, styles: List<Any>): CharSequence = parseCue("", text).text ?: ""

    /** One cue with the settings line [settings] and the markup [text]. */
    fun parseCue(settings: String, text: String): Cue {
        val block = "00:00.000 --> 00:00.000 $settings\n$text\n"
        val info = WebvttCueParser.parseCue(ParsableByteArray(block.toByteArray(Charsets.UTF_8)), emptyList())
        return info?.cue ?: WebvttCueParser.newCueForText(text)
    }
}
