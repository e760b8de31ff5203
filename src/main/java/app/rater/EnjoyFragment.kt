/*
 * Shows the enjoy question and wires both buttons to EnjoyButtonListener instances, which reach
 * the host through listener. The host is stored in onAttach and cleared in onDetach, and the
 * button listeners read it with a safe call, so a click after detaching does nothing.
 */
package app.rater

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tordato.countryradios.databinding.FragmentRaterEnjoyBinding
import com.facebook.appevents.n_2

/**
 * Asks the user whether they enjoy the application and passes the answer to its [EnjoyListener]
 */
class EnjoyFragment : Fragment() {

    private var binding: FragmentRaterEnjoyBinding by n_2.t(this)
    var listener: EnjoyListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an EnjoyListener fails at once here, not on the first click.
        if (context !is EnjoyListener) throw RuntimeException("Context must be of type EnjoyListener")
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRaterEnjoyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Action 0 matches ENJOY and calls showRater(true); the 1 below falls to the else branch
        // and calls showRater(false).
        binding.buttonPositive.setOnClickListener(EnjoyButtonListener(this, 0))
        binding.buttonNegative.setOnClickListener( EnjoyButtonListener(this, 1))
    }

}
