package app.tagging

/** An item that carries a tag. */
interface TaggedItem {
    fun getTag(): Any?
}
