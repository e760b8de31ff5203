package listitems

/**
 * A row of a list that mixes content with native ad placements: a [ContentItem] or a
 * [NativeAdItem].
 */
interface ListItem
