package app.diag

/** A recipe's condition: the [attribute] compared, its [operator] and the [value] compared with. */
data class RecipeCondition(val attribute: String, val operator: String?, val value: Any?)
