package f1

/** One track's sample output (media3). */
typealias B_2 = androidx.media3.extractor.TrackOutput
