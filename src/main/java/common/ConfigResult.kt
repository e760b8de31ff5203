package common

/** The player states' positions: a state code (1 idle to 5 unknown) gives its position from 0. */
object ConfigResult {
    @JvmStatic
    fun ordinal(state: Int): Int = state - 1
}
