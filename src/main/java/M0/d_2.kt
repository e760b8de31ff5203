package M0

import android.os.Handler
import androidx.media3.exoplayer.drm.ExoMediaDrm

/**
 * A DRM session as its provisioning sees it: its media DRM ([b]), the provisioning request in
 * flight ([y]), the handler its requests go through ([s]) and what it is told of an error ([i]).
 */
interface d_2 {
    val b: ExoMediaDrm
    var y: Any?
    val s: Handler

    /** Told of [e], from the response (1) or otherwise (3). */
    fun i(errorSource: Int, e: Exception)
}
