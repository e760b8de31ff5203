/*
 * Compile-time stand-in for Firebase installations' private component factory (a static method of
 * FirebaseInstallationsRegistrar that firebase-installations does not expose), which
 * app.dispatch7.DispatchHandler.createComponent calls. Nothing calls createComponent (nothing else
 * implements or uses components.ComponentCreator; Firebase builds its installations component
 * from the real registrar), so this is not reached; it throws.
 */
package app.dispatch7

import bindings.ItemFavoriteBinding

object InstallationsComponentFactory {
    fun a(container: ItemFavoriteBinding): Any =
        throw UnsupportedOperationException("Firebase internal: not reachable from the app")
}

/** Lets DispatchHandler's `FirebaseInstallationsRegistrar.a(...)` reach the stand-in above. */
val FirebaseInstallationsRegistrar: InstallationsComponentFactory
    get() = InstallationsComponentFactory
