package app.view.support

/**
 * The last position and size of an observed view that its layout run reported, in dp: the layout
 * run compares a new measurement with it and reports only a change.
 */
class ObserverState {
    @JvmField
    var x = 0

    @JvmField
    var y = 0

    @JvmField
    var width = 0

    @JvmField
    var height = 0
}
