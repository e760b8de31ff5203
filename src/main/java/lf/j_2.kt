package lf

/** Visits the nodes of a document: [e] on entering a node, [i] on leaving it. */
interface j_2 {
    fun e(node: hf.p_2, depth: Int)

    fun i(node: hf.p_2, depth: Int)
}
