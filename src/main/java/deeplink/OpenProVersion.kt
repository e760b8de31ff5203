package deeplink

import app.navigation.BillingResult

/** A link that opens the pro version's purchase. */
object OpenProVersion : BillingResult
