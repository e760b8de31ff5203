package com.tordato.countryradios.screens.podcasts

/**
 * A loaded podcast for its detail screen: its [title] and [episodes], newest first; null
 * episodes mean they could not be loaded, an empty list that there are none; its [description].
 */
class PodcastDetailData(val title: String?, val episodes: List<Any?>?, val description: String? = null)
