package flags

/** A set of int flags; [kind] says what they are for. */
class FlagSet(@JvmField val kind: Int) {
    private val flags = HashSet<Int>()

    fun add(flag: Int) {
        flags.add(flag)
    }
}
