package Ib

/** Gives a track output its format. */
object a_2 {
    /** Builds [builder] and sets it as [output]'s format. */
    @JvmStatic
    fun r(builder: A0.t_2, output: f1.B_2) {
        output.format(builder.build())
    }
}
