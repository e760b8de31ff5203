package app.diag

import android.os.Build

/**
 * Reads free and total storage of a path (StorageStatsFunction's modes 1 and 2); [sdkCheck] tells
 * whether StatFs' long getters are there.
 */
class StorageStatsProvider {
    @JvmField
    val sdkCheck = LongGettersCheck()

    /** StatFs' long getters (availableBlocksLong, blockCountLong, blockSizeLong) exist from API 18. */
    class LongGettersCheck {
        fun check(): Boolean = Build.VERSION.SDK_INT >= 18
    }
}
