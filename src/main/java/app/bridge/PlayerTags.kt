package app.bridge

/**
 * Log tags of the playback presenter.
 */
object PlayerTags {
    const val TAG = "RadioPresenter"
}
