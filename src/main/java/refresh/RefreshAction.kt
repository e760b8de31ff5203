package refresh

/** Something that reloads its content on request, e.g. from a retry button. */
fun interface RefreshAction {
    fun refresh()
}
