package na

/** List copies. */
object N_2 {
    /** A copy of [elements], in their order. */
    @JvmStatic
    fun o(elements: Collection<*>): List<Any?> = ArrayList<Any?>(elements)
}
