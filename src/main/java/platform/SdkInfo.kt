package platform

import android.os.Build

/**
 * A feature gate on the platform version: supported when the device runs at least [minSdk].
 */
class SdkInfo(private val minSdk: Int) {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= minSdk
}
