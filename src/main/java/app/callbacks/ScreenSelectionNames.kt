package app.callbacks

import app.hometabs.HomeTabItemFragment
import app.list.ListFragment
import app.media.playable.MediaId

// The names the list callbacks read for a home tab's playing item.

/** Whether the tab's marked item is playing; the same as [HomeTabItemFragment.isPlaying]. */
val HomeTabItemFragment.showSelection: Boolean get() = isPlaying

/** The tab's playing item; the same as [HomeTabItemFragment.currentMediaId]. */
val HomeTabItemFragment.selectedItem: MediaId? get() = currentMediaId

/** Whether the list's marked item is playing; the same as [ListFragment.isPlaying]. */
val ListFragment.showSelection: Boolean get() = isPlaying

/** The list's playing item; the same as [ListFragment.currentMediaId]. */
val ListFragment.selectedItem: MediaId? get() = currentMediaId
