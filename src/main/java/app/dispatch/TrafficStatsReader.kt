package app.dispatch

/** The traffic stats reader of the app's uid: a [TaggedHolder] of kind 10. */
typealias TrafficStatsReader = TaggedHolder
