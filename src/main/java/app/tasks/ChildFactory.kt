package app.tasks

import com.google.android.exoplayer2.source.TrackGroup
import com.google.common.collect.ImmutableList

/** Makes one child per track of a track group, for the renderer at the given index. */
interface ChildFactory {
    fun createChildren(i: Int, t: TrackGroup, indices: IntArray): ImmutableList<Any>
}
