package app.action

import android.net.Uri

/** Opens links; a disabled handler takes no further link until it is enabled again. */
interface LinkHandler {
    var enabled: Boolean

    fun handle(uri: Uri)
}
