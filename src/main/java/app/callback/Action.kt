package app.callback

/** A step run for its effect alone. */
interface Action {
    fun perform()
}
