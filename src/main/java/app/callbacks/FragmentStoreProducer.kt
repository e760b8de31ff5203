/*
 * Returns, on each call, an object picked by an integer variant fixed at construction: a
 * navigation back stack entry, the fragment itself, or its activity's view model store, default
 * creation extras or default provider factory. The result is typed Any?, so the caller must cast
 * it, and nothing is cached between calls.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import app.R
import app.json.FragmentNavigator
import kotlin.jvm.internal.Lambda

class FragmentStoreProducer(
    val fragment: Fragment,
    val variant: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val fragment = fragment
        // Variants 1, 8, 18, 22 and 26 return the fragment; other variants from 2 up cycle store,
        // extras, factory, and any number above 28 or below 0 falls to the factory branch, so 29
        // and -1 both yield the factory.
        return when (variant) {
            0 -> FragmentNavigator.findNavController(fragment).getBackStackEntry(R.id.navigation_host)
            1 -> fragment
            // requireActivity throws IllegalStateException while the fragment has no activity, so
            // the activity branches must run only while it is attached.
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().defaultViewModelProviderFactory
            5 -> fragment.requireActivity().viewModelStore
            6 -> fragment.requireActivity().defaultViewModelCreationExtras
            7 -> fragment.requireActivity().defaultViewModelProviderFactory
            8 -> fragment
            9 -> fragment.requireActivity().viewModelStore
            10 -> fragment.requireActivity().defaultViewModelCreationExtras
            11 -> fragment.requireActivity().defaultViewModelProviderFactory
            12 -> fragment.requireActivity().viewModelStore
            13 -> fragment.requireActivity().defaultViewModelCreationExtras
            14 -> fragment.requireActivity().defaultViewModelProviderFactory
            15 -> fragment.requireActivity().viewModelStore
            16 -> fragment.requireActivity().defaultViewModelCreationExtras
            17 -> fragment.requireActivity().defaultViewModelProviderFactory
            18 -> fragment
            19 -> fragment.requireActivity().viewModelStore
            20 -> fragment.requireActivity().defaultViewModelCreationExtras
            21 -> fragment.requireActivity().defaultViewModelProviderFactory
            22 -> fragment
            23 -> fragment.requireActivity().viewModelStore
            24 -> fragment.requireActivity().defaultViewModelCreationExtras
            25 -> fragment.requireActivity().defaultViewModelProviderFactory
            26 -> fragment
            27 -> fragment.requireActivity().viewModelStore
            28 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
