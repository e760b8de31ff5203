/*
 * Holds a navigation destination with its arguments and ordering flags, and ranks entries by a
 * fixed chain of keys. Sticky beats non-sticky, then the greater depth wins, then having
 * arguments, then more argument keys, then atomic, then the priority difference; compareTo only
 * delegates, so sorting uses exactly this chain.
 */
package app.ads2

import android.os.Bundle
import androidx.navigation.NavDestination

class NavBackStackEntry(
    destination: NavDestination,
    arguments: Bundle?,
    isSticky: Boolean,
    depth: Int,
    isAtomic: Boolean,
    priority: Int
) : Comparable<NavBackStackEntry> {

    val isSticky: Boolean
    val arguments: Bundle?
    val destination: NavDestination
    val depth: Int
    val isAtomic: Boolean
    val priority: Int

    init {
        this.destination = destination
        this.arguments = arguments
        this.isSticky = isSticky
        this.depth = depth
        this.isAtomic = isAtomic
        this.priority = priority
    }

    fun compareWith(other: NavBackStackEntry): Int {
        if (this.isSticky && !other.isSticky) return 1
        if (!this.isSticky && other.isSticky) return -1

        val depthDiff: Int = this.depth - other.depth
        if (depthDiff > 0) return 1
        if (depthDiff < 0) return -1

        val otherArgs = other.arguments

        if (this.arguments != null && otherArgs == null) return 1
        if (this.arguments == null && otherArgs != null) return -1

        // Own arguments being non-null here means otherArgs is non-null too, because the mixed
        // null cases returned just above.
        if (this.arguments != null) {
            val size = this.arguments.size() - otherArgs!!.size()
            if (size > 0) return 1
            if (size < 0) return -1
        }

        if (this.isAtomic && !other.isAtomic) return 1
        if (!this.isAtomic && other.isAtomic) return -1

        // Last tie-breaker, for example priorities 3 and 5 give -2, so the first entry sorts
        // before the second.
        return priority - other.priority
    }

    override fun compareTo(other: NavBackStackEntry): Int {
        return compareWith(other)
    }
}
