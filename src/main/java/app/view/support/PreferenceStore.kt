package app.view.support

import android.content.Context
import app.util.LazyValue
import app.util.MiscUtils

/**
 * A store of preferences.
 */
class PreferenceStore(
    val appContext: Context
) {

    /**
     * Lazily created default and SDK shared preferences
     */
    val defaultPrefs: LazyValue<Any?> =
        MiscUtils.lazyOf(PrefsSupplier(this, 0))

    /**
     * Neither preferences object is opened until its value is first read.
     */
    val sdkPrefs: LazyValue<Any?> =
        MiscUtils.lazyOf(PrefsSupplier(this, 1))
}
