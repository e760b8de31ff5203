/*
 * Callback for a media item that changed at a list position or was clicked.
 */
package app.search2;

import app.media2.MediaItem;

public interface ItemCallback {
	void onItemUpdated(int position, MediaItem mediaItem);

	void onItemClicked(MediaItem mediaItem);
}
