package playback

import helpers.ControllerHolder

/** Sends playback commands through the media controller that a [ControllerHolder] holds. */
interface PlaybackCallback {
    /** Tells the playback service to start the alarm's playback. */
    fun sendPlayAlarm(controllerHolder: ControllerHolder)
}
