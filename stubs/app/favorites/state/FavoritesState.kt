// Compile-time stand-in for the holder whose clock app/wiring/ProviderThunk.kt's kind 10 reads to
// build a FavoritesManager. The app constructs no ProviderThunk of kind 10: nothing here runs.
package app.favorites.state

import app.content.Clock

/** Stand-in; see the top of this file. */
class FavoritesState private constructor() {
    val clock: Lazy<Clock> get() = throw UnsupportedOperationException("not reachable from the app")
}
