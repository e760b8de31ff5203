package suppliers

import androidx.lifecycle.ViewModelStoreOwner

/** Gives the view model store owner that [source] yields (kind 11: the podcast screen itself). */
class OwnerSupplier(val source: () -> Any, val kind: Int) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = source() as ViewModelStoreOwner
}
