package callbacks

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.ui.TimePickerDialogFragment
import com.garlano.ituner.preference.TimePreference
import com.garlano.mytuner.dataprovider.api.CountryLocation
import com.tordato.countryradios.R
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import java.time.LocalTime

/**
 * Two values and the work [type] tells:
 * - 18: the application and the location that the geolocation service answered; [writeTo]
 *   stores that location as the network location.
 * - 24: the alarm preference and its settings screen; [onTimeClicked] opens the alarm time
 *   picker.
 */
class TaskCallback(val type: Int, private val first: Any?, private val second: Any?) {

    val alarmPreference: Any?
        get() = first

    val fragment: Any?
        get() = second

    /**
     * Puts the location's coordinates, as text, under the network location keys that
     * LocationHelper.getSavedNetworkLocation reads.
     */
    fun writeTo(editor: SharedPreferences.Editor) {
        val context = first as Context
        val location = second as CountryLocation
        editor.putString(context.getString(R.string.pref_key_network_latitude), location.latitude.toString())
        editor.putString(context.getString(R.string.pref_key_network_longitude), location.longitude.toString())
    }

    /**
     * Opens the time picker on the stored alarm time ("08:00" when none is stored); on OK it
     * writes the alarm time key, which the settings screen follows.
     */
    fun onTimeClicked() {
        val preference = first as AlarmPreference
        val screen = second as PreferencesFragment
        val key = preference.context.getString(R.string.pref_week_alarm_time)
        val stored = preference.sharedPreferences?.getString(key, "08:00") ?: "08:00"
        val time = LocalTime.of(TimePreference.parseHour(stored), TimePreference.parseMinute(stored))
        TimePickerDialogFragment().apply {
            arguments = bundleOf("com.tordato.EXTRA_PREF_KEY" to key, "com.tordato.EXTRA_INITIAL_VALUE" to time)
        }.show(screen.parentFragmentManager, "preference.dialog")
    }
}
