package app.consentmode

/**
 * The ads the user's TCF answers allow: personalised, non-personalised, limited, or none (the CMP
 * listener reports them by this order).
 */
enum class ConsentMode {
    PERSONALIZED,
    NON_PERSONALIZED,
    LIMITED_ADS,
    NONE,
}
