package com.tordato.countryradios.screens.preferences

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.regions.RegionsListFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/**
 * Job 12: the settings screen lists its rows, shows the version, and a chosen country becomes the app's;
 * the other rows take effect where the app reads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun chosenCountryBecomesTheAppsCountry() {
        val main = AppRun.launch().get()
        val screen = SettingsScreen.open(main)
        assertTrue(AppRun.texts(SettingsScreen.row(screen, R.string.pref_key_sleep_timer)).contains("Sleep timer"))
        assertEquals(listOf("Version", "1.0"), AppRun.texts(SettingsScreen.row(screen, R.string.pref_key_version)))

        SettingsScreen.row(screen, R.string.pref_key_country).performClick()
        AppRun.idleUntil(300)
        val dialog = (screen.parentFragmentManager.findFragmentByTag("preference.dialog") as DialogFragment).dialog as AlertDialog
        val countries = dialog.listView.adapter
        val portugal = (0 until countries.count).single { countries.getItem(it).toString() == "Portugal" }
        dialog.listView.performItemClick(null, portugal, 0)
        AppRun.idleUntil(300)
        screen.requireActivity().findViewById<android.view.View>(R.id.activity_settings_dialog_close_button).performClick()
        AppRun.idleUntil(300)

        // The regions tab lists the chosen country's regions.
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.tab_regions
        AppRun.idleUntil(300)
        val regions = AppRun.fragments(main).filterIsInstance<RegionsListFragment>().single()
        AppRun.idleUntil { (regions.binding.list.adapter?.itemCount ?: 0) > 0 }
        regions.binding.list.measure(0, 0); regions.binding.list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Lisboa", "Porto"), AppRun.texts(regions.binding.list).filter { it.any(Char::isLetter) })
    }

    @Test
    fun otherRowsTakeEffectWhereTheAppReadsThem() {
        val main = AppRun.launch().get()
        val screen = SettingsScreen.open(main)
        val settings = screen.requireActivity()

        // Locked (billing answers unpaid, no billing client): neither the purchase row nor the equalizer is offered.
        assertNull(screen.findPreference<Preference>(screen.getString(R.string.pref_key_pro)))
        assertNull(screen.findPreference<Preference>(screen.getString(R.string.pref_key_equalizer)))

        // Background playback asks the system to exempt the app from battery optimisation.
        SettingsScreen.row(screen, R.string.pref_key_battery).performClick()
        val battery = shadowOf(settings).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery?.action)
        assertEquals("package:${settings.packageName}", battery?.data.toString())

        // The clock turned off there is gone from the full player, which no longer keeps the screen on.
        SettingsScreen.row(screen, R.string.pref_key_clock_mode).performClick()
        settings.findViewById<View>(R.id.activity_settings_dialog_close_button).performClick()
        AppRun.idleUntil(300)
        AppRun.fragments(main).filterIsInstance<MiniPlayerFragment>().single().binding!!.root.performClick()
        val opened: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SlidingPlayerActivity::class.java.name, opened.component?.className)
        val player = Robolectric.buildActivity(SlidingPlayerActivity::class.java, opened).setup().get()
        assertEquals(View.GONE, player.binding.clockMode.realClock.visibility)
        assertFalse(player.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
