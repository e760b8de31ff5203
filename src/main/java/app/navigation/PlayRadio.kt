package app.navigation

/**
 * Identifies the radio by id or website slug. Either may be null.
 */
data class PlayRadio(
    val eitherRadioID: Long?,
    val eitherWebsiteSlug: String?,
    val addFavorite: Boolean,
) : BillingResult {
    constructor(radioId: Long, addFavorite: Boolean) : this(radioId, null, addFavorite)

    /** The same as [eitherRadioID]. */
    val radioId: Long? get() = eitherRadioID

    /** The same as [eitherWebsiteSlug]. */
    val radioName: String? get() = eitherWebsiteSlug
}
