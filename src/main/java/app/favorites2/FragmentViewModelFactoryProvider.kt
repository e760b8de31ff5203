/*
 * Supplies the ViewModelProvider.Factory for a fragment's view models. The owner is taken from the
 * lazy only when the factory is requested.
 */
package app.favorites2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider.value
        // If the owner has its own default factory, that factory is used. Otherwise, including
        // when the owner does not implement HasDefaultViewModelProviderFactory, the fragment's
        // default factory is used.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        val factory = factoryOwner?.defaultViewModelProviderFactory
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
