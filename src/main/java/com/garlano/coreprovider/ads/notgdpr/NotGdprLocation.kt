package com.garlano.coreprovider.ads.notgdpr

/**
 * The ad serving that the user picks on the consent screen shown outside the GDPR area.
 */
enum class NotGdprLocation {
    SERVE_BEST,
    SERVE_ESSENTIALS,
    SERVE_PARTNERS,
}
