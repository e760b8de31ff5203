/*
 * Runs the screen that edits the favourites list. onCreate starts a background load in the view
 * model, onCreateView inflates fragment_edit_favorites and checks its required views, and
 * onViewCreated wires the two buttons, the list adapter, drag handling and two LiveData observers.
 * The view model holds the shared state: onCreate resets its loadJob and loadState, and
 * onViewCreated observes its items and events. binding is lateinit and set in onCreateView, so
 * onViewCreated must run after it.
 */
package com.tordato.countryradios.screens.jalbevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ClockBinding
import com.facebook.appevents.n_2
import app.jalbevik.JalbeVikAdapter
import app.jalbevik.JalbeVikClickListener
import app.jalbevik.JalbeVikAction as ReorderFavoritesFunction
import app.jalbevik.JalbeVikLoader
import app.jalbevik.JalbeVikObserver
import app.jalbevik.JalbeVikViewModel
import reordering.FavoritesDragListener
import app.state.LoadingState
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.tordato.countryradios.R

class JalbeVikFragment : Fragment() {

    /**
     * Set to a new empty list in onCreate, so it is null until that call.
     */
    var favoritesList: ArrayList<Any>? = null
    var adapter : JalbeVikAdapter? = null
    /** The favourites removed from the list, deleted when the order is saved. */
    val deleteIds = ArrayList<app.favorites.store.UserSelectedEntity>()
    var layoutManager :  LinearLayoutManager? = null
    lateinit var binding: ClockBinding

    val viewModel by viewModels<JalbeVikViewModel>()
    /**
     * Built on first access, when it is attached to the list in onViewCreated; the result is cast
     * to ItemTouchHelper there, so any other type fails with ClassCastException.
     */
    val itemTouchHelper by lazy(ReorderFavoritesFunction(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoritesList = ArrayList<Any>()
        val favoritesViewModel = viewModel
        // Restart loading: drop the running job and report the loading state first
        favoritesViewModel.loadJob?.cancel(null)
        favoritesViewModel.loadState.value = LoadingState
        // The loader runs on the IO dispatcher inside viewModelScope, so it keeps running across
        // configuration changes of this fragment and is cancelled when the view model is cleared.
        favoritesViewModel.loadJob = favoritesViewModel.viewModelScope.launch(Dispatchers.IO, block = JalbeVikLoader(favoritesViewModel, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_favorites, container, false)
        // The id last looked up names the missing view in the error
        var missingId = R.id.btn_edit_first
        val firstActionButton = view.findViewById<View>(R.id.btn_edit_first) as Button?
        if (firstActionButton != null) {
            missingId = R.id.edit_header
            if (view.findViewById<View>(R.id.edit_header) as RelativeLayout? != null) {
                missingId = R.id.rv_list
                val recyclerView = view.findViewById<View>(R.id.rv_list) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.btn_edit_second
                    val secondActionButton = view.findViewById<View>(R.id.btn_edit_second) as Button?
                    if (secondActionButton != null) {
                        missingId = R.id.edit_title
                        if (view.findViewById<View>(R.id.edit_title) as TextView? != null) {
                            // The root is cast to RelativeLayout, so a layout with another root
                            // type fails here with ClassCastException instead of the missing-view
                            // error; header and title are checked for presence but are not kept in
                            // the binding.
                            val root = view as RelativeLayout
                            binding = ClockBinding(root, firstActionButton, recyclerView, secondActionButton)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The two buttons get JalbeVikClickListener instances that differ only in the integer
        // argument, 0 and 1.
        binding.firstActionButton.setOnClickListener(JalbeVikClickListener(this,0))

        binding.secondActionButton.setOnClickListener(JalbeVikClickListener(this,1))

        layoutManager = LinearLayoutManager(context)

        adapter = JalbeVikAdapter(
            requireContext(),
            FavoritesDragListener(this)
        )

        n_2.m(this, ReorderFavoritesFunction(this, 0))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        (itemTouchHelper as ItemTouchHelper).attachToRecyclerView(binding.recyclerView)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not end up with duplicate observers.
        viewModel.items.observe(viewLifecycleOwner, Observer(JalbeVikObserver(this, 0)))

        viewModel.events.observe(viewLifecycleOwner, Observer(JalbeVikObserver(this, 1)))
    }
}
