package com.facebook.appevents

import android.support.v4.media.session.PlaybackStateCompat
import status.PlayerState

/** The media session's view of the player's state. */
object i_2 {
    /** The [PlaybackStateCompat] state that media controllers are given for [state]. */
    @JvmStatic
    fun q(state: PlayerState): Int = when (state) {
        PlayerState.IDLE -> PlaybackStateCompat.STATE_NONE
        PlayerState.CONNECTING -> PlaybackStateCompat.STATE_CONNECTING
        PlayerState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
        PlayerState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
        PlayerState.STOPPED -> PlaybackStateCompat.STATE_STOPPED
        PlayerState.ERROR -> PlaybackStateCompat.STATE_ERROR
    }
}
