package com.garlano.mytuner.dataprovider.api

/**
 * Kind of a search result the user picked, as sent in search feedback.
 */
enum class SearchType {
    RADIO,
    PODCAST
}
