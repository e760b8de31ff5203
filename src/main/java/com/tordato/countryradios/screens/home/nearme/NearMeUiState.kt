package com.tordato.countryradios.screens.home.nearme

/** What the near-me screen shows: loading, a failure, nothing near, offline, or the stations. */
sealed interface NearMeUiState

object Loading : NearMeUiState

object Failure : NearMeUiState

object Empty : NearMeUiState

/** No connection. */
class Offline : NearMeUiState

/** The stations near the device, nearest first. */
class Content(val items: List<Any?>) : NearMeUiState
