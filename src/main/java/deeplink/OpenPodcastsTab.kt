package deeplink

import app.navigation.BillingResult

/** A link that opens the podcasts tab. */
object OpenPodcastsTab : BillingResult
