package app.analytics2

/** The answer to the GDPR popup as analytics records it (GDPR_POPUP_RESULT), by this order. */
enum class ConsentState {
    UNKNOWN,
    OUTSIDE_GDPR,
    CONSENTED,
    REJECTED,
}
