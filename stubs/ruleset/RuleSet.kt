// Compile-time stand-ins for the Facebook SDK's model, its tensors, its file store and its task
// sources, under the names app/rules/RuleCacheLoader.kt uses;
// the app never constructs app/rules/RuleCacheLoader.kt, which copies the Facebook SDK's
// on-device model loader: nothing here runs.
package ruleset

import java.io.File

/** Stand-in for a float tensor of the given [bounds]. */
class BinaryRule(bounds: IntArray) {
    init {
        unreachable()
    }

    val values: FloatArray get() = unreachable()
}

/** Stand-in for the model built from its weights. */
class RuleSet(rules: Map<String, BinaryRule>) {
    init {
        unreachable()
    }

    companion object {
        /** Stand-in for the weight-name aliases. */
        @JvmStatic
        val aliases: Map<String, String> get() = unreachable()
    }
}

/** Stand-in for the model file store. */
object RuleFormat {
    @JvmStatic
    fun rulesDirectory(): File? = unreachable()
}

/** Stand-in for a model task's source. */
class RuleSource private constructor() {
    val prefix: String get() = unreachable()
    val version: Int get() = unreachable()
    val url: String? get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
