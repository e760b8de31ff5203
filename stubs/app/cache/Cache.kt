// Compile-time stand-in for the cache of billing/DataReasonCodes.kt's kind 10 (never constructed by
// the app).
package app.cache

class Cache(val size: Int)
