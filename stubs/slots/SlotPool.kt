// Compile-time stand-in for the pool that app/holder/TaggedHolder.kt's kind 14 (never constructed by the app) holds.
package slots

class SlotPool(val size: Int)
