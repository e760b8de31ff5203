package app.util4

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.welnevo.sdk.data.task.TaskSdkService

/**
 * Helpers of the diagnostics and location SDKs.
 */
object AppHelpers {

    /** An intent that starts the SDK's task service with [extras]. */
    @JvmStatic
    fun createTaskServiceIntent(context: Context, extras: Bundle): Intent =
        Intent(context, TaskSdkService::class.java).putExtras(extras)

    /** [location] when its accuracy is known and within [minimumAccuracyMeters], else null. */
    @JvmStatic
    fun freshOrNull(location: Location, minimumAccuracyMeters: Long): Location? =
        if (location.hasAccuracy() && location.accuracy <= minimumAccuracyMeters) location else null

    /** Throws NullPointerException with [message] when [value] is null. */
    @JvmStatic
    fun requireNonNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
