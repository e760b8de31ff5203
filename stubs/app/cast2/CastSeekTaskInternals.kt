/*
 * Compile-time stand-in for the outer player that Media3's player component listener holds, which
 * app.cast2.CastSeekTask's last kind reads from its first slot. The app only constructs
 * CastSeekTask with kind 0, so this is not reached; it throws.
 */
package app.cast2

import app.json.AdPreferencesDataSource

val AdPreferencesDataSource.eventTarget: Any?
    get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
