package app.rater

/** The host of [EnjoyFragment]: told whether the user enjoys the app. */
interface EnjoyListener {
    /** True shows the rate screen; false closes the rater for good. */
    fun showRater(show: Boolean)
}
