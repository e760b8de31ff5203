package app.core

import app.ads.events.AnalyticsLtvListener

/**
 * The application as the ad manager's delegate: it is told of every paid ad event.
 */
interface AppComponent : AnalyticsLtvListener
