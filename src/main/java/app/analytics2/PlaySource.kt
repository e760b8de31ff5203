package app.analytics2

/**
 * Where a play was started from, reported by [AnalyticsTracker.logFirstSessionClick]. The screens
 * are objects; [HomeTab], [PodcastItem] and [RadioItem] carry a title or a position.
 */
interface PlaySource

object Favorites : PlaySource

object HomeOrNationals : PlaySource

object Podcasts : PlaySource

object Preferences : PlaySource

object RegionList : PlaySource

object RegionListDetail : PlaySource

object WorldTab : PlaySource

object WorldByGenre : PlaySource

object WorldByCountry : PlaySource

object Search : PlaySource
