package compat

import android.os.Build

/** Platform feature checks by SDK level. */
class SdkVersionCheck {
    /** ContentProviderClient.close() exists from API 24; before that only release(). */
    fun supportsClose(): Boolean = Build.VERSION.SDK_INT >= 24
}
