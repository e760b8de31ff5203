package trackselection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

/** Makes the selection candidates of one renderer's track group, one per track. */
interface TrackInfoFactory {
    fun createTrackInfos(rendererIndex: Int, group: TrackGroup, support: IntArray): ImmutableList<*>
}
