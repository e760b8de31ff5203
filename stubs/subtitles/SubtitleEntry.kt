/*
 * Compile-time stand-in for a subtitle library's entry (its source items and timing builder),
 * which app.bridge.MultiHolder's type 7 reads. The app never constructs type 7 (it builds
 * MultiHolder only as types 12, 14 and 27), and nothing implements this.
 */
package subtitles

interface SubtitleEntry {
    val source: Source
    val timing: Timing

    interface Source {
        val items: Any?
    }

    interface Timing {
        fun build(): Any?
    }
}
