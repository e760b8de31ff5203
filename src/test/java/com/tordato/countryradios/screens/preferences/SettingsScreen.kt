package com.tordato.countryradios.screens.preferences

import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** The settings screen as a user reaches it, for the settings' jobs' tests (10, 11, 12). */
object SettingsScreen {
    /** Taps the home header's settings button on [main] and shows the screen it starts; its list's fragment. */
    fun open(main: MainActivity): PreferencesFragment {
        main.findViewById<View>(R.id.common_header_SettingsButton).performClick()
        AppRun.idleUntil(300)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsDialogActivity::class.java.name, intent?.component?.className)
        val settings = Robolectric.buildActivity(SettingsDialogActivity::class.java, intent).setup().get()
        AppRun.idleUntil(500)
        return settings.supportFragmentManager.findFragmentById(R.id.activity_main_content) as PreferencesFragment
    }

    /** The list's row of the preference under [keyId], scrolled to and bound. */
    fun row(screen: PreferencesFragment, keyId: Int): View {
        val preference = screen.findPreference<Preference>(screen.getString(keyId))!!
        val list = screen.listView
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(preference)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
