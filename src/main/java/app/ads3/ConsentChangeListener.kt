package app.ads3

/**
 * Kind 0 of [CmpConsentListener]: reports the CMP popup and its answers to analytics, with the
 * application and the two flags (personalised ads, first answer) it is built with.
 */
typealias ConsentChangeListener = CmpConsentListener
