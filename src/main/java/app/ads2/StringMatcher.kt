/*
 * Returns a Boolean that checks a value against expected: for kind 0 the argument itself, for any
 * other kind a Pair's second element.
 */
package app.ads2

import kotlin.jvm.internal.Lambda

class StringMatcher(
    val expected: String,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                p as String? == expected
            }
            else -> {
                val evaluationResult = p as Pair<*, *>
                evaluationResult.second == expected
            }
        }
    }
}
