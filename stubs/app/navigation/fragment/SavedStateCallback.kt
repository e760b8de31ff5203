// Compile-time stand-in for the saved state providers that app/wiring/ProviderThunk.kt's kind 8
// (Navigation's NavHostFragment.onCreate) registers: kind 0 saves the controller's state, kind 1
// the graph id. The app constructs no ProviderThunk of kind 8: nothing here runs.
package app.navigation.fragment

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/** Stand-in; see the top of this file. */
class SavedStateCallback(owner: Any?, kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle =
        throw UnsupportedOperationException("Navigation internal: not reachable from the app")
}
