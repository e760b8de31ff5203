/*
 * Shows an empty layout and only relays navigation: once attached, it looks up the navigation
 * controller and observes the countries click event of a TopsViewModel. Each event goes to a
 * handler built around that controller. The view model is created lazily, so its first use in
 * onAttach is what creates it.
 */
package com.tordato.countryradios.screens.locals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.tordato.countryradios.R
import app.list.FragmentAccessor
import app.json.FragmentNavigator
import app.ads2.NavBackHandler
import app.callbacks.FunctionObserver
import app.callbacks.ViewModelStoreProducer
import app.tops.viewmodel.RepositoryProvider
import app.tops.viewmodel.TopsViewModel
import app.analytics.events.createSynchronizedLazy

class LocalsProxyFragment : Fragment() {

    /**
     * A single synchronized-lazy owner feeds both the store producer and the creation-extras
     * producer, so both come from the same owner; the factory comes from
     * RepositoryProvider.INSTANCE.
     */
    private val viewModel by run {
        val owner = createSynchronizedLazy(FragmentAccessor(this, 8))
        ViewModelLazy(
            TopsViewModel::class,
            ViewModelStoreProducer(owner, 22),
            RepositoryProvider.INSTANCE,
            ViewModelStoreProducer(owner, 23)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_null, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach, so the fragment is attached before the controller is
        // looked up. The observer uses the fragment itself as lifecycle owner, so it lasts across
        // view recreation until the fragment is destroyed.
        val navController = FragmentNavigator.findNavController(this)
        // Hands every countries click event over to the navigation controller
        viewModel.onCountriesClickEvent.observe(this, FunctionObserver(11, NavBackHandler(navController, 2)))
    }
}
