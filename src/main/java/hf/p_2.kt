package hf

/** A node of a parsed HTML document as it is written out: its name ([p]), its opening part ([s]) and its closing part ([r]). */
interface p_2 {
    fun p(): String

    fun s(out: Appendable, depth: Int, settings: g_2)

    fun r(out: Appendable, depth: Int, settings: g_2)
}
