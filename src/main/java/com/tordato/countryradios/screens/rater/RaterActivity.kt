/*
 * Runs a two-step rating prompt in one fragment container, starting with EnjoyFragment each time
 * the activity starts. Through the listener callback, showRater(true) swaps in RateFragment with
 * the same slide animation. showRater(false) closes the activity and sets the rated preference to
 * true.
 */
package com.tordato.countryradios.screens.rater

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.mediation.pangle.a_2
import com.google.common.util.concurrent.c_2
import app.rater.EnjoyFragment
import app.rater.EnjoyListener
import app.rater.RateFragment
import app.rater.RateListener
import app.screens.menu.putBooleanPreference
import com.tordato.countryradios.R

class RaterActivity : AppCompatActivity(), EnjoyListener, RateListener {

    private lateinit var binding: a_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_rater, null, false)
        // The layout must contain the container view; if it is missing, onCreate throws at once,
        // naming the ID's resource name.
        val fragmentContainer = view.findViewById<android.view.View>(R.id.container) as FrameLayout?
        if (fragmentContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as LinearLayout
        binding = a_2(root, fragmentContainer)
        setContentView(root)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so coming back to the activity replaces whichever fragment
        // was showing with a new EnjoyFragment.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(binding.c.id, EnjoyFragment(), null)
            .commit()
    }

    override fun showRater(show: Boolean) {
        if (show) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.c.id, RateFragment(), null)
                .commit()
        } else {
            // finish only schedules the activity's destruction, so the preference write below
            // still runs.
            finish()
            // Never ask again
            c_2.j().e().a.putBooleanPreference(R.string.pref_key_rated, true)
        }
    }

}
