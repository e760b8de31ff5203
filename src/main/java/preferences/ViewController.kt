package preferences

/** A view that a posted run brings up to date with its data. */
interface ViewController {
    fun refresh()
}
