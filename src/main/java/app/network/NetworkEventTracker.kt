package app.network

/** A dependency of the network-diagnostics form of the cast media player, kept as it is given. */
interface NetworkEventTracker
