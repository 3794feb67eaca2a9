/*
 * Shows the user's own trips in a divided list, with a menu to start creating a new one. On each
 * view creation it builds an adapter whose selection handler holds the activity-wide
 * TripDetailViewModel. It then observes the list's own MyTripsViewModel through TripsObserver,
 * which gets the binding, the adapter and the view model, and asks for the list to load. The add
 * action opens city selection with a forward slide, and the home action navigates up.
 */
package com.brivirel.app.biz.main.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import app.trip.detail.poi.TripDetailViewModel
import app.biz.main.trip.MyTripsViewModel
import app.biz.main.trip.MyTripsViewModelFactory
import app.biz.main.trip.TripDirections
import app.biz.main.trip.TripSelectHandler
import app.biz.main.trip.TripsAdapter
import app.biz.main.trip.TripsObserver
import app.databinding2.ProgressListBinding

class MyTripsFragment : BaseFragment() {

  /**
   * Options menu participation has to be on before onCreateOptionsMenu can be called for this
   * fragment.
   */
  init {
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DataBindingUtil.inflate<ProgressListBinding>(inflater, R.layout.fragment_my_trips, container, false)
    // Scoped to the activity, so the selection handler shares one TripDetailViewModel with the
    // activity's other fragments.
    val parentViewModel = ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity()))[TripDetailViewModel::class.java]

    binding.myList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    val adapter = TripsAdapter(TripSelectHandler(this, parentViewModel))
    binding.myList.adapter = adapter

    val viewModel = ViewModelProviders.of(this, MyTripsViewModelFactory())[MyTripsViewModel::class.java]
    // Tied to the view lifecycle, so the observer made for each new view is dropped when that view
    // is destroyed.
    viewModel.tripsState.observe(viewLifecycleOwner, TripsObserver<Any>(binding, adapter, viewModel))
    // Loaded each time the list is shown, also when it comes back from the back stack after a trip
    // was created, copied, edited or deleted.
    viewModel.loadList()

    return binding.root
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.my_trips, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Returns whether the controller actually moved up the back stack.
      android.R.id.home -> return findNavController().navigateUp()

      R.id.action_add_trip -> {
        // Passes the action id and a string resource as arguments to the city selection
        // destination.
        val directions = TripDirections.actionToNavSelectCity(R.id.action_global_region_selected, getString(R.string.create_a_trip))
        findNavController().navigate(directions, TripUtils.slideForwardOptions)
        return true
      }

      else -> return false
    }
  }
}
