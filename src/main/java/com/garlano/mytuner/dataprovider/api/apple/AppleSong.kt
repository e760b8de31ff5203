/*
 * Holds one song from the Apple search, with its artwork URL rewritten to a fixed size at
 * construction.
 */
package com.garlano.mytuner.dataprovider.api.apple

import java.util.Locale

class AppleSong(
    val trackId: Long,
    val trackName: String?,
    val artistName: String?,
    artworkSize: String?,
    val countryCode: String?,
    val previewUrl: String?
) {
    val artworkUrl: String

    companion object {
        val EMPTY = AppleSong(0, "", "", "", "", "")
    }

    /**
     * For example, ".../100x100bb.jpg" becomes ".../400x400bb.jpg"; a null artworkSize throws
     * NullPointerException here.
     */
    init {
        // Request the 400x400 variant of the artwork
        artworkUrl = artworkSize!!.replace("\\d+x\\d+b".toRegex(), String.format(Locale.US, "%1\$dx%1\$db", 400))
    }
}
