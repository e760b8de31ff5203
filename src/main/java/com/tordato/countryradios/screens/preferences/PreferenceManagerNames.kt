package com.tordato.countryradios.screens.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

/**
 * Inflates the preferences of the XML resource [resId] into [root] (a new screen when null) and
 * returns the screen, as [PreferenceManager.inflateFromResource] does.
 */
fun PreferenceManager.applyScreen(context: Context, resId: Int, root: PreferenceScreen?): PreferenceScreen =
    inflateFromResource(context, resId, root)
