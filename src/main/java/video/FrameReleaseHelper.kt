package video

/** Frame release timing of video playback, from the display's refresh rate. */
class FrameReleaseHelper {
    /** One display refresh in nanoseconds; C.TIME_UNSET when the display is unknown. */
    @JvmField
    var vsyncDurationNs = -9223372036854775807L

    /** How far before a vsync a frame is released, in nanoseconds. */
    @JvmField
    var vsyncOffsetNs = -9223372036854775807L
}
