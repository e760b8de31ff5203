// Stand-in for Google Cast (not served here): the cast framework's entry point.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager

/**
 * The cast framework of this app: its options, from the [OptionsProvider] named in the manifest
 * (meta-data "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"), and its
 * [SessionManager]. Without that meta-data getSharedInstance throws IllegalStateException.
 */
class CastContext private constructor(val castOptions: CastOptions) {
    val sessionManager = SessionManager()

    companion object {
        private const val OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"

        @Volatile
        private var instance: CastContext? = null

        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): CastContext {
            instance?.let { return it }
            val app = context.applicationContext
            val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            val className = metaData?.getString(OPTIONS_PROVIDER_KEY)
                ?: throw IllegalStateException("The OptionsProvider must be named in the manifest's meta-data $OPTIONS_PROVIDER_KEY")
            val provider = Class.forName(className).getDeclaredConstructor().newInstance() as OptionsProvider
            return CastContext(provider.getCastOptions(app)).also { instance = it }
        }
    }
}
