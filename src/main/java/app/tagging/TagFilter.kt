package app.tagging

/** Picks the [TaggedItem]s it matches. */
interface TagFilter {
    fun apply(item: TaggedItem): Boolean
}
