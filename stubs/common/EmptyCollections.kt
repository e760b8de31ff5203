/*
 * The Kotlin standard library's empty list, under the name that
 * telephony/subscription/MultiPurposeHolder.kt uses (its active subscription ids without any).
 */
package common

object EmptyCollections {
    @JvmField
    val EMPTY_LIST: List<Any?> = emptyList()
}
