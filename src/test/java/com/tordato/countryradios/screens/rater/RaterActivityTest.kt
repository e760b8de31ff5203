package com.tordato.countryradios.screens.rater

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import app.rater.EnjoyFragment
import app.rater.RateFragment
import app.screens.menu.getBooleanPreference
import com.tordato.countryradios.R
import di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostedApplication

/** Job 13: the rater asks whether the user enjoys the app, then sends them to the store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class RaterActivityTest {
    @Test
    fun enjoyThenRateOpensTheStoreAndMarksTheAppRated() {
        val rater = Robolectric.buildActivity(RaterActivity::class.java).setup().get()
        val store = ComponentName("store.example", "store.example.Details")
        shadowOf(rater.packageManager).addActivityIfNotPresent(store)
        shadowOf(rater.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        shadowOf(Looper.getMainLooper()).idle()

        val enjoy = rater.supportFragmentManager.fragments.single() as EnjoyFragment
        enjoy.requireView().findViewById<View>(R.id.button_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = rater.supportFragmentManager.fragments.single() as RateFragment
        rate.requireView().findViewById<View>(R.id.button_positive).performClick()

        val opened = shadowOf(rater).nextStartedActivity
        assertEquals(AppModule.appStoreUrl, opened.dataString)
        assertTrue("the app is not marked rated", rater.getBooleanPreference(R.string.pref_rated, false))
        assertTrue(rater.isFinishing)
    }

    @Test
    fun notEnjoyingClosesTheRaterForGood() {
        val rater = Robolectric.buildActivity(RaterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val enjoy = rater.supportFragmentManager.fragments.single() as EnjoyFragment
        enjoy.requireView().findViewById<View>(R.id.button_negative).performClick()

        assertTrue(rater.isFinishing)
        assertTrue("the rater will ask again", rater.getBooleanPreference(R.string.pref_key_rated, false))
    }
}
