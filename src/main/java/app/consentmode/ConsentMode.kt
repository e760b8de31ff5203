package app.consentmode

/**
 * The ads the user's TCF answers allow: personalised, non-personalised, limited, or none.
 */
enum class ConsentMode {
    NONE,
    PERSONALIZED,
    NON_PERSONALIZED,
    LIMITED_ADS,
}
