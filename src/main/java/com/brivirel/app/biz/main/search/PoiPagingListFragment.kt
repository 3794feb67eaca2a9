/*
 * Pages the places of one type in the trip's area and lets the user switch the area. This
 * fragment's PoiListViewModel supplies the pages. The activity-wide TripDetailViewModel holds the
 * trip, and its areaFetcher saves a newly picked area. A region from selectedRegion is only sent
 * to areaFetcher when it differs from the trip's last_area. TripSummaryObserver and
 * AreaSavedObserver then react to the trip data and to the save. The menu opens keyword search for
 * the same day.
 */
package com.brivirel.app.biz.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.biz.main.nav.PoiDialogs
import app.biz.search.keyword.AreaSavedObserver
import app.biz.search.keyword.PagedListObserver
import app.biz.search.keyword.PagingStateObserver
import app.biz.search.keyword.PoiDirections
import app.biz.search.keyword.PoiListViewModel
import app.biz.search.keyword.PoiPagedAdapter
import app.biz.search.keyword.PoiPagingListFragmentArgs
import app.biz.search.keyword.PoiRefreshAction
import app.biz.search.keyword.PoiViewModelFactory
import app.biz.search.keyword.SwitchAreaClickListener
import app.biz.search.keyword.TripSummaryObserver
import app.databinding.TripUtils
import app.databinding2.ListAreaBinding
import app.trip.detail.poi.TripDetailViewModel
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary

/**
 * The places of one type (poi_type) in the trip's area, page by page; a place can be opened or
 * added to a day of the trip (args.tdid is the day the list was opened from).
 */
class PoiPagingListFragment : BaseFragment(), ItemCallback<Poi> {

    val args: PoiPagingListFragmentArgs by navArgs()

    private lateinit var binding: ListAreaBinding
    lateinit var viewModel: PoiListViewModel
    private lateinit var tripViewModel: TripDetailViewModel
    lateinit var adapter: PoiPagedAdapter

    /**
     * Gives code outside the class a way to write into the private binding. Calling updateTitle
     * before onCreateView has set binding throws UninitializedPropertyAccessException.
     */
    companion object {
        /** The header names the trip's area. */
        fun updateTitle(fragment: PoiPagingListFragment, summary: Summary) {
            fragment.binding.titleView.text = summary.last_area_name
        }
    }

    init {
        // Set at construction, so onCreateOptionsMenu runs and the keyword search action appears.
        // Without it there would be no menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paging_list, container, false)
        // Activity scope, so this is the same trip instance that keyword search and the trip
        // screens use.
        tripViewModel = ViewModelProviders.of(requireActivity(),
                SavedStateViewModelFactory(requireActivity().application, requireActivity()))
                .get(TripDetailViewModel::class.java)
        // The list starts in the trip's current area; the area switch replaces it by event.
        viewModel = ViewModelProviders.of(this, PoiViewModelFactory(this, tripViewModel.trip.summary.last_area!!))
                .get(PoiListViewModel::class.java)
        // The adapter and its refresh action both reach viewModel through this fragment, so
        // viewModel must be assigned first.
        adapter = PoiPagedAdapter(this, PoiRefreshAction(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.changeAreaView.setOnClickListener(SwitchAreaClickListener(this))

        // All three observers follow viewLifecycleOwner, so they stop with the view and are not
        // doubled when it is rebuilt.
        viewModel.pagedList.observe(viewLifecycleOwner, PagedListObserver(this))
        viewModel.networkState.observe(viewLifecycleOwner, PagingStateObserver(this))
        tripViewModel.tripData.observe(viewLifecycleOwner, TripSummaryObserver(this))
        // An area chosen through the switch is saved as the trip's area (UpdateAreaAction).
        viewModel.selectedRegion.observe(viewLifecycleOwner, Observer {
            // LiveData hands its latest value to a new observer. When the view is rebuilt, this
            // check stops the current area from being saved again.
            if (it != tripViewModel.trip.summary.last_area) tripViewModel.areaFetcher.load(it)
        })
        // Reports the result of the areaFetcher.load call above.
        tripViewModel.areaFetcher.observe(viewLifecycleOwner, AreaSavedObserver(this))
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_poi_paging_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true to mark the item handled. Other items fall through to the default
            // handling.
            R.id.action_keyword_search -> {
                // Passes on this list's day id. Keyword search looks up its search location from
                // that id, and it throws if the id is unknown.
                findNavController().navigate(PoiDirections.actionKeywordSarch(true, args.tdid),
                        TripUtils.slideForwardOptions)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onItemClick(what: Int, data: Poi, view: View) {
        val poi = data
        when (what) {
            // Same argument rules as keyword search. poi_id, and poi_name when poi_name_ch is
            // missing, must be non-null, or the click throws.
            R.id.btn_add_destination -> PoiDialogs.showAddPoiDialog(
                    this, tripViewModel, poi.poi_short_type ?: poi.poi_type, poi.poi_id!!,
                    poi.poi_name_ch ?: poi.poi_name!!, R.id.action_return_to_detail, null)
            else -> findNavController().navigate(PoiDirections.actionSearchViewPoi(
                    poi.poi_id!!, poi.poi_name_ch ?: poi.poi_name!!, null, args.tdid,
                    poi.poi_short_type ?: poi.poi_type, true, poi, null, null, null),
                    TripUtils.slideForwardOptions)
        }
    }
}
