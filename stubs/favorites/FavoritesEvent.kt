// Compile-time stand-ins for a remote session's connection callback (FavoritesEvent) and the
// fragment state of app/holder/TaggedHolder.kt's toString case; the connected case is never constructed by the app.
package favorites

interface FavoritesEvent {
    fun onConnected(event: sessions.SessionEvent)

    fun onDisconnected()
}

class FragmentState
