package com.tordato.countryradios.screens.preferences

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.regions.RegionsListFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/** Job 12: the settings screen lists its rows, shows the version, and a chosen country becomes the app's. */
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
}
