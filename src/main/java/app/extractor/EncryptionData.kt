package app.extractor

/** ExoPlayer's crypto data of a track's samples: mode, key and block pattern. */
typealias EncryptionData = com.google.android.exoplayer2.extractor.TrackOutput.CryptoData
