package app.collect

import com.google.common.collect.ImmutableList

/** Unchangeable lists. */
object FrozenList {
    /** An unchangeable copy of [values], which must hold no null. */
    @JvmStatic
    fun copyOf(values: Collection<*>): ImmutableList<Any> = ImmutableList.copyOf(values.map { it!! })
}
