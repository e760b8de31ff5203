// ExoPlayer 2's ExtractorInput under the name that app/dispatch/TaggedHolder.kt's EBML reader (a
// library internal the app never constructs) uses.
package N8

typealias l = com.google.android.exoplayer2.extractor.ExtractorInput
