package app.common

import android.content.Context
import app.screens.menu.putBooleanPreference
import com.tordato.countryradios.R

/**
 * The application's billing callbacks; [type] tells which one. 18: the app-unlock billing's setup
 * result, which stores whether a purchase unlocks the app.
 */
class BillingReadyCallback(private val owner: Any, private val type: Int) : (Boolean) -> Unit {

    override fun invoke(isUnlocked: Boolean) {
        when (type) {
            18 -> (owner as Context).putBooleanPreference(R.string.id_unlock_full_version, isUnlocked)
            else -> throw IllegalStateException("Unknown callback type $type")
        }
    }
}
