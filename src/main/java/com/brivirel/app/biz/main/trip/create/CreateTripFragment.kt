/*
 * Shows a trip form for the area passed in the navigation arguments. A date range picker is bound
 * to the start and end date fields. A CreateTripViewModel is built with the area id and name
 * through a custom factory. CreateTripStateObserver follows its networkState, and the create
 * button's listener gets the fragment, binding and view model to act on.
 */
package com.brivirel.app.biz.main.trip.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import app.databinding2.TripFormBindingBase
import app.biz.main.trip.create.CreateTripClickListener
import app.biz.main.trip.create.CreateTripFragmentArgs
import app.biz.main.trip.create.CreateTripStateObserver
import app.biz.main.trip.create.CreateTripViewModel

class CreateTripFragment : BaseFragment() {

  /**
   * Read lazily from the fragment's arguments on first use, so it is only touched once
   * onCreateView runs.
   */
  private val args: CreateTripFragmentArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding: TripFormBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_trip, container, false)

    TripUtils.bindDateRangePicker(binding.startDateText, binding.endDateText)

    val viewModel = ViewModelProviders.of(this, AreaViewModelFactory(args.areaId, args.areaName)).get(CreateTripViewModel::class.java)
    viewModel.networkState.observe(viewLifecycleOwner, CreateTripStateObserver(this, binding))

    binding.createButton.setOnClickListener(CreateTripClickListener(this, binding, viewModel))

    return binding.root
  }

  /**
   * Builds a CreateTripViewModel from the area id and name for whatever class is requested,
   * casting it unchecked to that class.
   */
  class AreaViewModelFactory(val areaId: String, val areaName: String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = CreateTripViewModel(areaId, areaName) as T
  }
}
