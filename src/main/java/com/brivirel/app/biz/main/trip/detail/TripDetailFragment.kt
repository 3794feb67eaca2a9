package com.brivirel.app.biz.main.trip.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper

import b.C.ta
import b.r.O

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet

import com.brivirel.app.EventBusHolder
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.EventSubscriber
import com.brivirel.app.base.OnItemChildClickListener
import com.brivirel.app.biz.event.OnSelectOrCreateTripEvent
import com.brivirel.app.biz.main.trip.TripItemDecoration
import com.brivirel.app.biz.main.trip.TripTouchHelperCallback
import com.brivirel.app.data.MovePoiRequest
import com.brivirel.app.databinding.FragmentTripDetailBinding
import com.brivirel.app.logScreen
import com.brivirel.app.network.Day
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Stays registered on the event bus from construction until onDestroy, so events arrive even while
 * the view is gone or the fragment is stopped.
 */
class TripDetailFragment : BaseFragment(), OnItemChildClickListener<Any>, EventSubscriber, OnPoiMoveListener {

    private var withdrawCallback: (() -> Unit)? = null

    private lateinit var adapter: TripDetailAdapter

    private lateinit var binding: FragmentTripDetailBinding

    private lateinit var viewModel: TripDetailViewModel

    // Run once the fragment stops
    private var pendingAction: (() -> Unit)? = null

    /**
     * Registering in init means each instance starts listening before onCreate runs.
     */
    init {
        setHasOptionsMenu(true)
        EventBusHolder.bus.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // Scoped to the activity, so other fragments of the same activity share this ViewModel and
        // its loaded trip.
        viewModel =
                ViewModelProviders.of(requireActivity(), O(requireActivity())).get(TripDetailViewModel::class.java)
        adapter = TripDetailAdapter(this, this)

        // These observers use the fragment's lifecycle, so they outlive view recreation. Each
        // fetch result reloads the whole trip.
        viewModel.tripData.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.distanceFetcher.observe(this, Observer {
            viewModel.fetchTrip()
        })
        viewModel.upsertPoiFetcher.observe(this, Observer {
            viewModel.fetchTrip()
        })
        viewModel.upsertPoiFetcherAlt.observe(this, Observer {
            viewModel.fetchTrip()
        })
        viewModel.dayFetcher.observe(this, Observer {
            viewModel.fetchTrip()
        })
        viewModel.costFetcher.observe(this, Observer {
            // A finished move result drops the undo callback kept by movePoi before the trip is
            // refetched.
            withdrawCallback = null
            viewModel.fetchTrip()
        })
        viewModel.tripIdData.observe(this, Observer {
            viewModel.fetchTrip()
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentTripDetailBinding>(
                inflater, R.layout.fragment_trip_detail, container, false
        )
        Timber.d("setupListView")
        this.binding = binding

        val callback = TripItemDecoration(adapter)
        binding.list.adapter = adapter
        ItemTouchHelper(TripTouchHelperCallback(adapter)).attachToRecyclerView(binding.list)
        binding.list.addItemDecoration(callback)
        // The decoration reads from the adapter, so it is invalidated whenever the data it draws
        // from changes.
        viewModel.tripData.observe(viewLifecycleOwner, Observer {
            binding.list.invalidateItemDecorations()
            adapter.notifyDataSetChanged()
        })
        // A different trip id returns the list to the top.
        viewModel.tripIdData.observe(viewLifecycleOwner, Observer {
            binding.list.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        })
        viewModel.costFetcher.observe(viewLifecycleOwner, Observer {
            binding.list.invalidateItemDecorations()
        })

        // The enter transition is held back only when rows already exist. The lambda passed here
        // is what resumes it.
        if (adapter.colData.isNotEmpty()) {
            postponeEnterTransition()
            ta.a(binding.layoutData) {
                startPostponedEnterTransition()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        EventBusHolder.bus.unregister(this)
    }

    override fun onStop() {
        super.onStop()
        logScreen()
        // Only the most recent pending action is kept; it runs once and is then cleared.
        pendingAction?.invoke()
        pendingAction = null
    }

    @Subscribe
    fun onSelectOrCreateTrip(event: OnSelectOrCreateTripEvent) {
        Timber.d("onSelectOrCreateTrip")
        // Navigation is deferred to onStop instead of running from the event handler.
        pendingAction = {
            navigateUp()
        }
    }

    private fun navigateUp() {
        findNavController().navigate(TripDetailFragmentDirections.trips(), TripUtils.slideBackOptions)
    }

    /**
     * Unhandled items return false so other handlers may take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> false
        }
    }

    /**
     * Each id expects a specific data type (Poi, Day or Summary). A mismatch throws
     * ClassCastException. The !! fields throw if null.
     */
    override fun onItemChildClick(id: Int, data: Any, view: View) {
        when (id) {
            R.id.btn_map -> {
                val p = data as Poi
                findNavController().navigate(
                        TripDetailFragmentDirections.poiMap(p.tdid!!),
                        TripUtils.slideForwardOptions
                )
            }
            R.id.layout_img_poi -> {
                val poi = data as Poi
                val start = view
                // The title is looked up among the tapped view's siblings. Both transition names
                // are passed as args so the destination can match its shared elements.
                val title = (view.parent as ViewGroup).findViewById<View>(R.id.txt_image_title)
                val pairs = arrayOf(
                        start to start.transitionName, title to title.transitionName
                )
                val options =
                        FragmentNavigatorExtras(*pairs)
                val args = TripDetailFragmentDirections.viewPoiDetail(
                        poi_name = poi.poi_name_ch ?: poi.poi_name!!,
                        poi_id = poi.poi_id!!,
                        tpid = poi.tpid,
                        tdid = poi.tdid,
                        poi_type = poi.poi_short_type ?: poi.poi_type,
                        transition = true,
                        poi = poi,
                        start = start.transitionName,
                        end = title.transitionName,
                        type = null
                )
                findNavController().navigate(args, options)
            }
            // Transport and event entries open the editor directly; the other add buttons go
            // through the add-POI search.
            R.id.btn_add_transport -> insertNewPoi(data, Poi.MRT, view)
            R.id.btn_add_event -> insertNewPoi(data, Poi.EVENT, view)
            R.id.btn_add_restaurant -> {
                val day = data as Day
                // The title combines the trip's last area name with the category label.
                val label = getString(R.string.restaurant)
                navigateToAddPoi(
                    Poi.RESTAURANT,
                    day.tdid,
                    getString(R.string.hot_place_formatter,
                        adapter.summary.last_area_name, label
                    )
                )
            }
            R.id.btn_add_hotel -> {
                val day = data as Day
                val label = getString(R.string.hotel)
                navigateToAddPoi(
                    Poi.HOTEL,
                    day.tdid,
                    getString(R.string.hot_place_formatter,
                        adapter.summary.last_area_name, label
                    )
                )
            }
            R.id.btn_add_site -> {
                val day = data as Day
                val label = getString(R.string.sight)
                val name = getString(R.string.hot_place_formatter,
                        adapter.summary.last_area_name, label
                )
                adapter.summary
                navigateToAddPoi(
                        Poi.SITE,
                        day.tdid,
                        name
                )
            }
            R.id.btn_delete_poi ->
                MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
                        .show {
                            title(R.string.delete)
                            message(text = getString(R.string.confirm_to_delete))
                            positiveButton(R.string.confirm_delete) { viewModel.deletePoi(data as Poi) }
                            negativeButton(R.string.cancel)
                        }
            R.id.btn_edit_poi -> {
                val p = data as Poi
                val args = TripDetailFragmentDirections.upsertPoi(
                        day = findNavController().currentDestination!!.id,
                        name = p.poi_name_ch ?: p.poi_name!!,
                        args = TripUtils.convertObject(p, PatchTrip.Request.UpsertPoi::class.java)
                )
                findNavController().navigate(args, TripUtils.slideForwardOptions)
            }
            R.id.txt_edit -> {
                findNavController()
                    .navigate(
                            TripDetailFragmentDirections.editTrip(
                                t = data as Summary
                            ),
                        TripUtils.slideForwardOptions
                    )
            }
        }
    }

    /**
     * Requires a live view, since this.view!! throws otherwise.
     */
    private fun insertNewPoi(data: Any, type: String, anchorView: View) {
        TripUtils.hideKeyboard(this.view!!)
        val day = data as Day
        // Transition names are set before the extras are built, because the extras read them.
        anchorView.transitionName = getString(R.string.transition_name_image)
        binding.tempView.transitionName = getString(R.string.transition_name_label)
        val extras = FragmentNavigatorExtras(
                anchorView to anchorView.transitionName
        )
        val summary = adapter.summary
        findNavController()
                .navigate(
                        TripDetailFragmentDirections.upsertPoi(
                                transition = anchorView.transitionName,
                                name = getString(R.string.new_poi),
                                args = PatchTrip.Request.UpsertPoi(
                                        pos = day.pois.size,
                                        day = day.tdid,
                                        type = type,
                                        spend = "0",
                                        currency = summary.trip_currency
                                ),
                                action = "insert"
                        ),
                        extras
                )
    }

    /**
     * The withdraw callback is held until the cost fetch reports back.
     */
    override fun movePoi(currentDay: Day, currentPoi: Poi, from: Int, to: Int, fromDay: Day, withdraw: () -> Unit) {
        withdrawCallback = withdraw
        viewModel.costFetcher.load(
                MovePoiRequest(currentDay, currentPoi, from, fromDay, to)
        )
    }

    private fun navigateToAddPoi(type: String, day: String, name: String) {
        val pos = viewModel.findDayById(day)!!.pois.size
        findNavController()
                .navigate(
                        TripDetailFragmentDirections.addPoi(
                                type = type,
                                title = name,
                                day = day
                        ),
                        TripUtils.slideForwardOptions
                )
    }
}
