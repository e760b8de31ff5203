package app.screens.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import extras.EmptyCreationExtras
import app.ads2.NavBackStackEntry2

class ViewModelStoreProvider(
  private val owner: Lazy<*>,
  private val kind: Int,
) : () -> Any {
  /**
   * The kind picks the owner type and whether its store or its creation extras are returned;
   * unlisted kinds use the fallback.
   */
  override fun invoke(): Any = when (kind) {
    0, 2, 8, 14 -> (owner.value as ViewModelStoreOwner).viewModelStore
    4, 6, 10, 12 -> (owner.value as NavBackStackEntry2).viewModelStore
    5, 7, 11, 13 -> (owner.value as NavBackStackEntry2).defaultViewModelCreationExtras
    // Creation extras of the owner, or empty ones when it offers no defaults.
    else -> ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelCreationExtras
      ?: EmptyCreationExtras
  }
}
