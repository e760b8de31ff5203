package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks on a context. */
object ContextPermissions {
    /** 0 (PERMISSION_GRANTED) when [permission] is granted, else -1. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
