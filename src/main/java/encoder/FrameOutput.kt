package encoder

/** Where encoded frames go; it holds its resources until [release]. */
fun interface FrameOutput {
    fun release()
}
