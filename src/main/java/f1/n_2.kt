package f1

/** Where an extractor's tracks are made (media3). */
typealias n_2 = androidx.media3.extractor.ExtractorOutput
