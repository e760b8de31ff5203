/*
 * A BillingResult for showing podcast episodes, by podcast id or website slug.
 */
package app.navigation

data class ShowPodcastEpisodes(
    val eitherPodcastID: Long?,
    val eitherWebsiteSlug: String?,
    val addFavorite: Boolean,
) : BillingResult {
    /**
     * Leaves the slug null.
     */
    constructor(podcastId: Long, addFavorite: Boolean) : this(podcastId, null, addFavorite)

    /** The same as [eitherPodcastID]. */
    val podcastId: Long? get() = eitherPodcastID
}
