/*
 * Compile-time stand-ins for Media3's first-frame listener events (lambdas inside the player and
 * its analytics collector), which app.cast2.CastSeekTask's last kind makes. The app only
 * constructs CastSeekTask with kind 0, and no member of these is used.
 */
package callbacks

/** The analytics event for a first rendered frame on an output. */
class RenderedFrameEvent(eventTime: Any, output: Any?, renderTimeMs: Long)

/** The player listener event of the given index. */
class IndexedEvent(index: Int)
