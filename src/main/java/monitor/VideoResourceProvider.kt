package monitor

import app.json.MultiTaskHolder

/**
 * The SDK's merged holder, under the name the video job uses: the Facebook live check (kind 16,
 * made of a downloader and a header fetcher), and the versions of the media libraries.
 */
typealias VideoResourceProvider = MultiTaskHolder

