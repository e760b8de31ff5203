/*
 * Compile-time stand-in for the media session library's player controller, whose audio
 * attributes' stream type app.bridge.MultiHolder's type 8 (routeAudioToLocal) reads. The app
 * never constructs type 8 (it builds MultiHolder only as types 12, 14 and 27), and nothing
 * implements this.
 */
package playback

interface PlaybackController {
    val audioAttributes: Attributes

    interface Attributes {
        val streamType: Int
    }
}
