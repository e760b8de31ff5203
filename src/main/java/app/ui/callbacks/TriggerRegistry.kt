package app.ui.callbacks

import app.ui.nodes.TreeNode

/** Keeps tree nodes under names; [names] are the names in the order they were given. */
class TriggerRegistry {

    val names = ArrayList<String>()
    private val nodes = HashMap<String, TreeNode>()

    /** Registers [node] under [name], in place of any node registered under it before. */
    fun register(node: TreeNode, name: String) {
        if (name !in nodes) names.add(name)
        nodes[name] = node
    }
}
