package deeplink

import app.navigation.BillingResult

/** A link that opens the stations tab. */
object OpenStationsTab : BillingResult
