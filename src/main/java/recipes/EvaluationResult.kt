package recipes

import app.diag.RecipeCondition

/** A condition of a recipe, as resolved, with the [value] that it is to be compared with. */
data class EvaluationResult(val condition: RecipeCondition, val value: Any?)
