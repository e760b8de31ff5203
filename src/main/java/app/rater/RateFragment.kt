/*
 * Shows the rate prompt and wires both buttons to RateButtonListener instances, which reach the
 * host through listener. The host is kept only between onAttach and onDetach, so a click while
 * detached does nothing.
 */
package app.rater

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tordato.countryradios.databinding.FragmentRaterRateBinding
import com.facebook.appevents.n_2

/**
 * Asks the user to rate the application in the store
 */
class RateFragment : Fragment() {
    private var binding: FragmentRaterRateBinding by n_2.t(this)
    var listener: RateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a RateListener fails at once; the button listeners then also cast it
        // to RaterActivity.
        if (context !is RateListener) throw RuntimeException("Context must be of type RateListener")
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRaterRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Action 0 opens the store page and stores the rated preference only if some app resolves
        // the intent; 1 just finishes the activity.
        binding.buttonPositive.setOnClickListener(RateButtonListener(this, 0))
        binding.buttonNegative.setOnClickListener(RateButtonListener(this, 1))
    }
}
