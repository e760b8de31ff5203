// Compile-time stand-ins for private members that app/wiring/ProviderThunk.kt's unconstructed
// kinds name: kind 8 (Navigation's NavHostFragment.onCreate, copied onto NavController's and
// NavHostFragment's private state: lifecycle owner and observer, view model store, back stack and
// its saved states, deep link flag, graph id; the fragment's lifecycle, view model store and saved
// state registry under their getter names, which Kotlin reads as properties) and the else kind
// (MediaService2's location settings and clock), and kind 23 (the member g() of
// the library class under the obfuscated name androidx.work.G_2). The app constructs no
// ProviderThunk of those kinds: nothing here runs.
package app.wiring

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import app.ads2.NavControllerViewModel
import app.content.Clock
import com.garlano.ituner.media.service2.MediaService2

internal var NavController.lifecycleOwner: LifecycleOwner?
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal val NavController.lifecycleObserver: LifecycleObserver get() = unreachable("Navigation")

internal var NavController.viewModelStore: NavControllerViewModel?
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal val NavController.backQueue: Collection<*> get() = unreachable("Navigation")

internal var NavController.navigatorState: Bundle?
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal var NavController.backStackRaw: Array<Parcelable>?
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal val NavController.backStackMap: MutableMap<String, Any?> get() = unreachable("Navigation")

internal val NavController.idToEntryId: MutableMap<Int, String?> get() = unreachable("Navigation")

internal var NavController.deepLinkHandled: Boolean
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal val NavInflater.value: NavInflater get() = unreachable("Navigation")

internal var NavHostFragment.graphId: Int
    get() = unreachable("Navigation")
    set(value) = unreachable("Navigation")

internal fun NavHostFragment.getLifecycle(): Lifecycle = unreachable("Navigation")

internal fun NavHostFragment.getViewModelStore(): ViewModelStore = unreachable("Navigation")

internal fun NavHostFragment.getSavedStateRegistry(): SavedStateRegistry = unreachable("Navigation")

internal val MediaService2.locationSettings: Lazy<Any?> get() = unreachable("MediaService2")

internal val MediaService2.clock: Lazy<Clock> get() = unreachable("MediaService2")

internal fun androidx.work.G_2.g(): Any? = unreachable("androidx.work.G_2")

private fun unreachable(owner: String): Nothing =
    throw UnsupportedOperationException("$owner internal: not reachable from the app")
