package volume

/**
 * Called by the volume observer with whether the volume went up and the new volume (0 to 1);
 * [kind] is the value its caller gives.
 *
 * Plainest form: the media service does nothing on a volume change.
 */
class VolumeChangeListener(val owner: Any, val kind: Int) : (Boolean, Float) -> Unit {
    override fun invoke(increased: Boolean, volume: Float) = Unit
}
