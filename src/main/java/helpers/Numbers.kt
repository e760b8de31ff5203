package helpers

/** Number conversions for the measurement reports. */
object Numbers {
    /** A float as the double of its decimal text, so 0.1f reports as 0.1 and not 0.100000001. */
    @JvmStatic
    fun toReportValue(value: Float): Double = value.toString().toDouble()
}
