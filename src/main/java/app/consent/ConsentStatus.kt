package app.consent

/**
 * Where the consent request of a [ConsentManager] stands: not asked yet, asked and waiting for
 * the answer, answered, or failed.
 */
enum class ConsentStatus {
    NONE,
    PENDING,
    FINISHED,
    ERROR,
}
