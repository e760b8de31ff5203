package com.google.android.exoplayer2

/** ExoPlayer's listener of audio capability changes (HDMI and other outputs). */
typealias a_2 = com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver.Listener
