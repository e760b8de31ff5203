/*
 * Resolves the lazy owner on each call and returns its view model store or creation extras, chosen
 * by kind.
 */
package app.screens.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(
  private val owner: Lazy<*>,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0, 2, 8, 14 -> (owner.value as ViewModelStoreOwner).viewModelStore
    // Kinds 4–7 and 10–13 need the owner to be a NavBackStackEntry, or the cast throws.
    4, 6, 10, 12 -> (owner.value as NavBackStackEntry).viewModelStore
    5, 7, 11, 13 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
    // Creation extras of the owner, or empty ones when it offers no defaults.
    else -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
