/*
 * Gives callers view-model plumbing or navigation state for one captured fragment as a
 * zero-argument function, with the kind code choosing which value.
 */
package app.lambdas

import androidx.fragment.app.Fragment
import app.json.FragmentNavigator
import com.tordato.countryradios.R
import kotlin.jvm.internal.Lambda

/** Fragment accessors; [kind] selects which value is returned. */
internal class FragmentAccessLambda(private val fragment: Fragment, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 2 read from the host activity, so the values are activity-scoped;
            // requireActivity throws if the fragment is detached.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> FragmentNavigator.findNavController(fragment).getBackStackEntry(R.id.nav_graph)
            else -> fragment
        }
    }
}
