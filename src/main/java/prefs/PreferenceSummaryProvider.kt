/*
 * Builds a preference summary from the radio whose id is stored as the preference's value. Both
 * kind branches run the same steps. A value of "0" shows the loading text. Any other value is
 * parsed as a Long and looked up with Radio.findById, and the entity's subTitle is shown, or the
 * loading text when no radio or subtitle is found.
 */
package prefs

import androidx.preference.Preference
import com.garlano.ituner.preference.ExpandableListPreference
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import app.media2.Radio

/** Summarizes the preference with the subtitle of the radio it selects. */
class PreferenceSummaryProvider(
    val preference: ExpandableListPreference,
    val fragment: PreferencesFragment,
    val kind: Int
) : Preference.SummaryProvider<Preference> {
    override fun provideSummary(preference: Preference): CharSequence? {
        return when (kind) {
            0 -> {
                // Reads the preference given at construction, not the provideSummary argument. A
                // non-numeric value such as "abc" makes toLong throw NumberFormatException.
                val value = this@PreferenceSummaryProvider.preference.value
                if (value == "0") {
                    fragment.getString(R.string.preference_value_loading)
                } else {
                    Radio.findById(com.google.common.util.concurrent.c_2.j().databaseHelper, value.toLong())?.entity?.subTitle
                        ?: fragment.getString(R.string.preference_value_loading)
                }
            }
            else -> {
                val value = this@PreferenceSummaryProvider.preference.value
                if (value == "0") {
                    fragment.getString(R.string.preference_value_loading)
                } else {
                    Radio.findById(com.google.common.util.concurrent.c_2.j().databaseHelper, value.toLong())?.entity?.subTitle

                            ?: fragment.getString(R.string.preference_value_loading)
                }

            }
        }
    }
}
