/*
 * ExoPlayer's track selections under the short name that
 * com/welnevo/sdk/data/video/ExoPlayerVideoPlayerSourcePlayerEventListenerBelow217.kt uses with the
 * pre-2.17 listener stand-in M_2: the served ExoPlayer's own class.
 */
package A9

typealias l = com.google.android.exoplayer2.trackselection.TrackSelectionArray
