package platform

import android.os.Build

/** The device's SDK level, behind an instance so that it can be asked like any dependency. */
class DeviceSdk {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
