package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * The cast session of the media service's player controller.
 *
 * [castContext] is the shared cast context, or null where cast is not available;
 * [stopOnResumeFailure] ends the session when it cannot be resumed.
 */
class CastManager(val context: Context) {

    var castContext: CastContext? = runCatching { CastContext.getSharedInstance(context) }.getOrNull()

    var stopOnResumeFailure = false

    /** Drops the cast context when the service ends. */
    fun release() {
        castContext = null
    }
}
