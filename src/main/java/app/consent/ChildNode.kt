package app.consent

import com.google.android.exoplayer2.source.TrackGroup

/** One track of a track group, with the settings, support and parent it was made with. */
class ChildNode(
    rendererIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
    source: ChildSource,
    formatSupport: Int,
    flag: Boolean,
    parent: ChildParent,
    adaptiveSupport: Int,
)
