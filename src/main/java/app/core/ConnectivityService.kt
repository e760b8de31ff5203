package app.core

import billing.Dispatcher

/**
 * The location SDK's network manager: a [Dispatcher] of kind 21 whose target is the
 * ConnectivityManager, as NetworkInfoStore keeps it and SearchResultsAction's type 12 reads it
 * back to unregister a network callback.
 */
typealias ConnectivityService = Dispatcher
