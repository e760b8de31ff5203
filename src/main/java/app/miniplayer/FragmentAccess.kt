package app.miniplayer

import android.support.v4.media.session.MediaControllerCompat
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment

/** The mini player's media controller, null while the browser is not connected. */
internal val MiniPlayerFragment.controller: MediaControllerCompat? get() = mediaController
