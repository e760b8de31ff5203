/*
 * ExoPlayer's media item, playback parameters and player under the short names that
 * com/welnevo/sdk/data/video/ExoPlayerVideoPlayerSourcePlayerEventListenerBelow217.kt uses with the
 * pre-2.17 listener stand-in M_2: the served ExoPlayer's own classes.
 */
package com.google.android.exoplayer2

typealias A_2 = MediaItem
typealias L_2 = PlaybackParameters
typealias O_2 = Player
