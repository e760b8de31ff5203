package app.location

import android.location.Location

/**
 * What a failed or late fused-provider task stands for.
 */
object TaskFallbacks {
    /** No last known location. */
    val lastLocation: (Throwable) -> Location? = { null }
}
