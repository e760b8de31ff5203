package com.garlano.ituner.application.activities

import android.app.Activity
import android.os.Bundle

/**
 * What the system opens when the user taps a scheduled alarm clock: it shows nothing itself and
 * hands over to the app's launch screen.
 */
class EditAlarmPlaceholderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
