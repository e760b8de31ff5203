package unlock

import android.app.Application
import com.tordato.countryradios.R
import app.screens.menu.getBooleanPreference

// Both constructor variants only store the application.
class UnlockChecker(val application: Application, kind: Int)  {
    /**
     * A flag that was never stored counts as locked.
     */
    fun isUnlocked(): Boolean {
        val application = this.application
        val id_id_unlock_full_version_full_version = R.string.id_unlock_full_version

        return application.getBooleanPreference(id_id_unlock_full_version_full_version, false)
    }

    /** The same as [isUnlocked]. */
    fun isPremium(): Boolean = isUnlocked()
}
