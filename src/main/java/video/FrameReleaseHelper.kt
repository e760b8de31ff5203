package video

import com.google.android.exoplayer2.C

/** Frame release timing of video playback, from the display's refresh rate. */
class FrameReleaseHelper {
    /** One display refresh in nanoseconds; C.TIME_UNSET when the display is unknown. */
    @JvmField
    var vsyncDurationNs = C.TIME_UNSET

    /** How far before a vsync a frame is released, in nanoseconds. */
    @JvmField
    var vsyncOffsetNs = C.TIME_UNSET
}
