package Ib

/** Gives a track output its format. */
object a_2 {
    /** Builds [builder] and sets it as [output]'s format. */
    @JvmStatic
    fun r(builder: A0.t_2, output: androidx.media3.extractor.TrackOutput) {
        output.format(builder.build())
    }
}
