package app.callbacks

import app.hometabs.HomeTabItemFragment
import app.media.playable.MediaId

// The names the list callbacks read for a home tab's playing item.

/** Whether the tab's marked item is playing; the same as [HomeTabItemFragment.isPlaying]. */
val HomeTabItemFragment.showSelection: Boolean get() = isPlaying

/** The tab's playing item; the same as [HomeTabItemFragment.currentMediaId]. */
val HomeTabItemFragment.selectedItem: MediaId? get() = currentMediaId
