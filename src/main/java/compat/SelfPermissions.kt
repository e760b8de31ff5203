package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** The app's own permissions. */
object SelfPermissions {

    /** 0 (PackageManager.PERMISSION_GRANTED) when the app holds [permission], else -1. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
