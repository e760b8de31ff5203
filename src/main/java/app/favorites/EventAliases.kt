package app.favorites

import android.os.Bundle
import app.analytics.events.AppHelpers
import tracking.ConsentMonitor

/** Logs [eventName] to every destination, as [AppHelpers.logEvent] does. */
internal fun AppHelpers.Companion.sendEvent(bundle: Bundle?, eventName: String, list: List<ConsentMonitor>) =
    logEvent(bundle, eventName, list)
