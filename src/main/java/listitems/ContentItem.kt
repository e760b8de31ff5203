package listitems

/** A content row; equal rows hold equal [content]. */
data class ContentItem(val content: Any?) : ListItem
