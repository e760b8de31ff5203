// Compile-time stand-in for a library's internal disk LRU cache, whose monitor
// app/callbacks/LiveDataObserverAction.kt's case 1 holds while detaching an editor
// (cacheeditor.DiskCacheEditor). The app never constructs LiveDataObserverAction with kind 1:
// nothing here runs.
package cache

/** Stand-in; see the top of this file. */
class DiskCache
