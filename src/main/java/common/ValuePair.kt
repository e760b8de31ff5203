package common

import android.content.Context
import androidx.core.content.ContextCompat

/** Two values; with a Context [first], it answers permission checks. */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?) {
    /** Whether [permission] is granted, or null when [first] is no Context. */
    fun isPermissionGranted(permission: String): Boolean? =
        (first as? Context)?.let { ContextCompat.checkSelfPermission(it, permission) == 0 }
}
