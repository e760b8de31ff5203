package com.garlano.ituner.application.activities

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.cast.CastMediaPlayer

// The alarm screen's views, as its view binding (a CastMediaPlayer built from the views) holds them.

internal val CastMediaPlayer.firstButton: Button get() = metadataTitle as Button
internal val CastMediaPlayer.secondButton: Button get() = metadataSubtitle as Button
internal val CastMediaPlayer.thirdButton: Button get() = metadataImageUrl as Button
internal val CastMediaPlayer.artworkView: ImageView get() = permissionChecker as ImageView
internal val CastMediaPlayer.backgroundView: ImageView get() = castPlayer as ImageView
internal val CastMediaPlayer.subtitleView: TextView get() = ipV6Obfuscator as TextView
internal val CastMediaPlayer.titleView: TextView get() = castSessionHolder as TextView
