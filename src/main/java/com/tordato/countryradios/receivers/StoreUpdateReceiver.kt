/*
 * Handles the system broadcast sent after this app's own package is replaced, touching the
 * application instance and then calling AppComponent.onAppUpdated. It ignores a null context and
 * any other action.
 */
package com.tordato.countryradios.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.component.AppComponent
import com.tordato.countryradios.CountryRadiosApplication

/** A handler for the event where the app is updated.  */
class StoreUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?: return

        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent?.action) {
            CountryRadiosApplication.instance
            AppComponent.onAppUpdated()
        }
    }
}
