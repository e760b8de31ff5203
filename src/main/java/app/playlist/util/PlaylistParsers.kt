package app.playlist.util

import Ye.PlaylistParser
import feed.parse.FeedParser

/**
 * The parser of the playlist at [uri], chosen by its extension: an ASX playlist (the
 * video/x-ms-asf type that [FeedParser] declares) gets [FeedParser]; no other format has a parser
 * here, so null, and the entry is then played as it is. [kind] picks nothing yet.
 */
@Suppress("UNUSED_PARAMETER")
internal fun TimeFormatter.parserFor(kind: Int, uri: String): PlaylistParser? =
    if (uri.substringBefore('?').endsWith(".asx", ignoreCase = true)) FeedParser() else null
