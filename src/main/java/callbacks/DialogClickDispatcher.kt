/*
 * Handles dialog button clicks by kind. Kinds 0 and 1 pass the geolocation callback, a string, the
 * dialog and the clicked index to R9_2.a or R9_2.b. Any other kind saves an equalizer preset
 * derived from the clicked index and then broadcasts a change action.
 */
package callbacks

import android.content.Context
import android.content.DialogInterface
import android.webkit.GeolocationPermissions
import app.broadcast.BroadcastHelper
import app.screens.menu.putStringPreference
import com.inmobi.media.R9_2
import com.tordato.countryradios.R

class DialogClickDispatcher(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> R9_2.a(first as GeolocationPermissions.Callback, second as String, dialog, which)
            1 -> R9_2.b(first as GeolocationPermissions.Callback, second as String, dialog, which)
            else -> {
                // Here first is the Context that writes the preference and second is the Context
                // that sends the broadcast. The saved value is the clicked index minus one, so
                // item 0 is stored as "-1" and item 3 as "2".
                val context = second as Context
                (first as Context).putStringPreference(
                    // string resource holding the equalizer preset preference key
                    R.string.pref_key_equalizer,
                    (which - 1).toString()
                )
                BroadcastHelper.sendAction(
                    context,
                    "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED"
                )
            }
        }
    }
}
