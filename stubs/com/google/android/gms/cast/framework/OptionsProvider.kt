// Stand-in for Google Cast (not served here): the app's cast options.
package com.google.android.gms.cast.framework

import android.content.Context

/** The app's cast options, named in the manifest's meta-data for [CastContext]. */
interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}
