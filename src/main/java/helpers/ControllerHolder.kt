package helpers

import android.support.v4.media.session.MediaControllerCompat

/** Holds the media controller of the playback service's session, once connected. */
class ControllerHolder(@JvmField var controller: MediaControllerCompat?)
