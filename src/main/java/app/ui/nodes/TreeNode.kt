package app.ui.nodes

/** A node of a tree of named parts, registered under a name. */
class TreeNode
