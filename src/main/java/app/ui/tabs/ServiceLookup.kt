/*
 * Serves as a lazy initializer: mode 0 returns the preferences from c_2.j(), and any other mode
 * returns the legacy preferences.
 */
package app.ui.tabs

import com.google.common.util.concurrent.c_2

class ServiceLookup(val mode: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> c_2.j().preferences
            else -> c_2.j().legacyPreferences
        }
    }

    companion object {
        @JvmField
        val PREFERENCES = ServiceLookup(0)

        @JvmField
        val LEGACY_PREFERENCES = ServiceLookup(1)
    }
}
