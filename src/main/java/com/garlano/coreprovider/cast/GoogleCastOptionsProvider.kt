/*
 * Supplies the Cast framework's options by reading the receiver application ID from a string
 * resource and building it into CastOptions; no extra session providers are added.
 */
package com.garlano.coreprovider.cast

import android.content.Context
import app.logging.Logger3
import com.garlano.ituner.R
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class GoogleCastOptionsProvider : OptionsProvider {
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val receiverAppId = context.getString(R.string.cast_receiver_app_id)
        // A blank ID only logs a warning, and the options are still built with it.
        if (receiverAppId.isBlank()) {
            Logger3.warn("Receiver application ID is not defined - casting will not work")
        }
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverAppId)
            .build()
    }
}
