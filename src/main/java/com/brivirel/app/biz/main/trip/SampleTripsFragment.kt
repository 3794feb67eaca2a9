/*
 * Shows a list of sample trips using the same list layout as the user's own trips. The view model
 * is created in onCreate, before onCreateView reads it. Its statusState is watched twice: once for
 * the fragment's whole life by CopyStateObserver, and once for each view by LoadingStateObserver.
 * SampleTripsObserver fills the list from tripsState.
 */
package com.brivirel.app.biz.main.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.databinding2.ProgressListBinding
import app.biz.main.trip.CopyStateObserver
import app.biz.main.trip.LoadingStateObserver
import app.biz.main.trip.SampleTripsObserver
import app.biz.main.trip.TripsViewModel

class SampleTripsFragment : BaseFragment() {

  /**
   * Set in onCreate, so it is available when onCreateView runs and keeps its value across view
   * recreation.
   */
  lateinit var viewModel: TripsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel = ViewModelProviders.of(this)[TripsViewModel::class.java]

    // Owned by the fragment, not the view, so this observer survives while the view is gone.
    viewModel.statusState.observe(this, CopyStateObserver(this))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DataBindingUtil.inflate<ProgressListBinding>(inflater, R.layout.fragment_my_trips, container, false)

    binding.myList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

    viewModel.statusState.observe(viewLifecycleOwner, LoadingStateObserver(binding))

    viewModel.tripsState.observe(viewLifecycleOwner, SampleTripsObserver(this, binding))

    return binding.root
  }
}
