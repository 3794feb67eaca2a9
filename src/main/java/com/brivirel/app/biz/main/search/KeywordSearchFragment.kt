/*
 * Builds the search screen on top of the trip state that the activity holds. onCreateView first
 * reads the activity-scoped TripDetailViewModel and finds the day named by args.tdid. Only then
 * can it create this screen's own KeywordSearchViewModel from the trip's last_area and that day's
 * coordinates. The listeners and observers get this fragment, and through it they reach viewModel
 * and adapter. Item clicks return through onItemClick.
 */
package com.brivirel.app.biz.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.biz.main.nav.PoiDialogs
import app.biz.search.keyword.EmptyStateObserver
import app.biz.search.keyword.InvalidateDataSourceAction
import app.biz.search.keyword.KeywordSearchFragmentArgs
import app.biz.search.keyword.KeywordSearchFragmentDirections
import app.biz.search.keyword.KeywordSearchViewModel
import app.biz.search.keyword.KeywordSearchViewModelFactory
import app.biz.search.keyword.PoiPagedAdapter
import app.biz.search.keyword.ProgressStateObserver
import app.biz.search.keyword.QueryChangeListener
import app.biz.search.keyword.RefreshListener
import app.biz.search.keyword.SearchPagingStateObserver
import app.biz.search.keyword.SearchViewListener
import app.databinding.TripUtils
import app.databinding2.KeywordSearchBinding
import app.trip.detail.poi.TripDetailViewModel
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.network.Poi

/**
 * Keyword search of places in the trip's area, nearest to the day (args.tdid) first; results can
 * be opened or added to a day of the trip.
 */
class KeywordSearchFragment : BaseFragment(), ItemCallback<Poi> {

    private val args: KeywordSearchFragmentArgs by navArgs()

    lateinit var viewModel: KeywordSearchViewModel
    lateinit var adapter: PoiPagedAdapter
    private lateinit var tripViewModel: TripDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<KeywordSearchBinding>(inflater, R.layout.fragment_keyword_search, container, false)
        // Scoped to the activity, so this is the same TripDetailViewModel instance that the trip
        // screens share. The factory is used only when none exists yet.
        tripViewModel = ViewModelProviders.of(requireActivity(),
                SavedStateViewModelFactory(requireActivity().application, requireActivity()))
                .get(TripDetailViewModel::class.java)
        // Throws when args.tdid names no day of the loaded trip.
        val day = tripViewModel.findDayById(args.tdid)!!
        // Must follow tripViewModel, because the factory needs last_area, and the !! throws when
        // the trip has no area. Scoped to this fragment, so results last through a rotation but
        // not past leaving the screen.
        viewModel = ViewModelProviders.of(this,
                KeywordSearchViewModelFactory(tripViewModel.trip.summary.last_area!!, day.day_lat, day.day_lng))
                .get(KeywordSearchViewModel::class.java)
        // viewModel and adapter are public lateinit because the helpers below receive only this
        // fragment. Both must be set before any helper can fire.
        adapter = PoiPagedAdapter(this, InvalidateDataSourceAction(this))
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = adapter

        binding.searchView.setOnQueryChangeListener(SearchViewListener(this, binding))
        binding.searchView.setOnSearchListener(QueryChangeListener(this))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))

        // Tied to viewLifecycleOwner, so a recreated view does not stack duplicate observers.
        viewModel.pagedList.observe(viewLifecycleOwner, EmptyStateObserver(this, binding))
        viewModel.networkState.observe(viewLifecycleOwner, SearchPagingStateObserver(this))
        viewModel.refreshState.observe(viewLifecycleOwner, ProgressStateObserver(this, binding))
        return binding.root
    }

    override fun onItemClick(what: Int, data: Poi, view: View) {
        val poi = data
        when (what) {
            // Both branches need a non-null poi_id, and a name from poi_name_ch or else a non-null
            // poi_name. The short type code is sent in place of poi_type when it is present.
            R.id.btn_add_destination -> PoiDialogs.showAddPoiDialog(
                    this, tripViewModel, poi.poi_short_type ?: poi.poi_type, poi.poi_id!!,
                    poi.poi_name_ch ?: poi.poi_name!!, R.id.action_return_to_detail, null)
            else -> findNavController().navigate(KeywordSearchFragmentDirections.create(
                    poi.poi_id!!, poi.poi_name_ch ?: poi.poi_name!!, null, args.tdid,
                    poi.poi_short_type ?: poi.poi_type, true, poi, null, null, null),
                    TripUtils.slideForwardOptions)
        }
    }
}
