/*
 * Resolves a view model owner through a Lazy and returns, per an integer variant fixed at
 * construction, either its view model store or its creation extras, typed as T by the caller. The
 * owner is read through value on each invoke call, so it is not obtained before the first call.
 * Some variants treat the owner as a navigation back stack entry, the rest as any
 * ViewModelStoreOwner.
 */
package app.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer<T>(
    val owner: Lazy<*>,
    val variant: Int
) : Lambda<T>(0), Function0<T> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Casts of owner.value are checked, so a variant paired with the wrong owner type fails
        // with ClassCastException; the final cast to T is unchecked because T is erased, so a
        // mismatched T surfaces only where the caller uses the result.
        val owner = owner
        return when (variant) {
            // Back stack entry variants are 0, 22, 26 and 28 for the store and 1, 23, 27 and the
            // else branch for extras, so any number above 28 or below 0 reads extras from a back
            // stack entry.
            0 -> (owner.value as NavBackStackEntry).viewModelStore
            1 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
            2 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // Owners that offer no default factory get CreationExtras.Empty instead of failing;
            // for example, variant 3 with a plain ViewModelStoreOwner returns Empty. Even variants
            // 2 to 20 and 24 give the store, odd ones 3 to 21 and 25 the extras.
            3 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            4 -> (owner.value as ViewModelStoreOwner).viewModelStore
            5 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            7 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            8 -> (owner.value as ViewModelStoreOwner).viewModelStore
            9 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            10 -> (owner.value as ViewModelStoreOwner).viewModelStore
            11 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            12 -> (owner.value as ViewModelStoreOwner).viewModelStore
            13 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            14 -> (owner.value as ViewModelStoreOwner).viewModelStore
            15 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            16 -> (owner.value as ViewModelStoreOwner).viewModelStore
            17 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            18 -> (owner.value as ViewModelStoreOwner).viewModelStore
            19 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            20 -> (owner.value as ViewModelStoreOwner).viewModelStore
            21 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            22 -> (owner.value as NavBackStackEntry).viewModelStore
            23 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
            24 -> (owner.value as ViewModelStoreOwner).viewModelStore
            25 -> (owner.value as ViewModelStoreOwner).let {
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            26 -> (owner.value as NavBackStackEntry).viewModelStore
            27 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
            28 -> (owner.value as NavBackStackEntry).viewModelStore
            else -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
        } as T
    }

}
