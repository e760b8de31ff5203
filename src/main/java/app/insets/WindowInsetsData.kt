package app.insets

/** The system window insets of a view's window, in pixels. */
class WindowInsetsData(private val left: Int, private val top: Int, private val right: Int) {
    fun leftInset(): Int = left

    fun topInset(): Int = top

    fun rightInset(): Int = right
}
