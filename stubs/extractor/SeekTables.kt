// ExoPlayer's seek map and its unseekable form, under the names that app/transform/IdentityTransform.kt
// (a copy of ExoPlayer's unseekable Ogg seeker, which the app never constructs) uses: the served
// ExoPlayer's own.
package extractor

typealias SeekTable = com.google.android.exoplayer2.extractor.SeekMap
typealias UnseekableTable = com.google.android.exoplayer2.extractor.SeekMap.Unseekable
