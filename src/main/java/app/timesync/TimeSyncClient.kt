package app.timesync

/** The network time offset, under the name the DASH source's time callback uses. */
typealias TimeSyncClient = timesync.TimeSync
