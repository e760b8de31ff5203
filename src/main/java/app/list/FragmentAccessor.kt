/*
 * Implements a function type, so one class can supply a lazy lookup whose result kind picks.
 */
package app.list

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.tordato.countryradios.R

// Supplies the owner, store, extras, factory or back-stack entry used by view-model lazies, chosen by kind.
internal class FragmentAccessor(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 4, 10, 14, 22, 26 -> fragment.requireActivity().viewModelStore
        1, 5, 11, 15, 23, 27 -> fragment.requireActivity().defaultViewModelCreationExtras
        2, 6, 12, 16, 24, 28 -> fragment.requireActivity().defaultViewModelProviderFactory
        3, 7, 9, 18, 19, 25 -> fragment
        // Kinds 20 and 21 use the navigation_host entry, and any unlisted kind falls through to
        // nav_graph; getBackStackEntry throws if that destination is not on the back stack.
        20, 21 -> NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.navigation_host)
        else -> NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.nav_graph)
    }
}
