// Compile-time stand-in for EmojiCompat's init callback, which app/foreground/NotifyTask.java's
// kind 5 (a copy of EmojiCompat's listener dispatcher, which the app never constructs) calls:
// nothing calls it.
package loading

/** Stand-in for a callback told whether loading worked. */
interface LoadCallback {
    fun onLoaded()

    fun onLoadFailed()
}
