// ExoPlayer 2's DecoderInputBuffer under the name that app/dispatch/TaggedHolder.kt's sample stream
// case (a library internal the app never constructs) uses.
package G0

typealias e_2 = com.google.android.exoplayer2.decoder.DecoderInputBuffer
