package transitions

/**
 * One kind of notice to a [ChangeListener] about a [Change]; [reverse] tells whether the change
 * runs backwards.
 */
fun interface ChangeNotification {
    fun dispatch(listener: ChangeListener, change: Change, reverse: Boolean)
}
