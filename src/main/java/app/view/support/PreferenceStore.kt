package app.view.support

import android.content.Context

/**
 * A store of preferences.
 */
class PreferenceStore(
    val appContext: Context
) {

    /**
     * Lazily created default and SDK shared preferences
     */
    val defaultPrefs: Lazy<Any?> =
        lazy(PrefsSupplier(this, 0))

    /**
     * Neither preferences object is opened until its value is first read.
     */
    val sdkPrefs: Lazy<Any?> =
        lazy(PrefsSupplier(this, 1))
}
