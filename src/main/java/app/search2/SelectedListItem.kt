/*
 * Carries the media item chosen from search results on the selection stream.
 */
package app.search2

import app.media2.MediaItem

data class SelectedListItem(val item: MediaItem) : SearchListItem
