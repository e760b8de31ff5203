package sorting

import app.media2.Radio

/** Orders the items of a list; [kind] picks how: 17 radios by their position in a radio list. */
class SwitchComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        17 -> compareValues((a as Radio).entity.position, (b as Radio).entity.position)
        else -> 0
    }
}
