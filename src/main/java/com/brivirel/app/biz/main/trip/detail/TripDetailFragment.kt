/*
 * Shows one trip's days and points of interest in a list and turns taps on row buttons into
 * navigation, a delete dialog or view model fetches. The view model is taken from the host
 * activity, so every fragment of that activity asking for TripDetailViewModel shares its trip
 * state. Observers added in onCreate follow the fragment's lifecycle and only redraw the adapter,
 * while those added in onCreateView follow the view's lifecycle and bind the layout. The event bus
 * registration runs from construction until onDestroy, and a SelectOrCreateTrip event is turned
 * into navigation that runs on the next onResume. Drag moves arrive through movePoi, which keeps
 * an undo callback until the move fetch reports back.
 */
package com.brivirel.app.biz.main.trip.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet

import app.biz.main.trip.ScaleItemTouchCallback
import app.biz.main.trip.StickyHeaderDecoration
import app.databinding.Analytics
import app.databinding.EventBusHolder
import com.brivirel.app.R
import app.databinding.TripUtils
import app.databinding2.TripDetailBinding
import app.trip.args.ReorderArgs
import app.trip.detail.poi.PoiMoveListener
import app.trip.detail.poi.TripDataObserver
import app.trip.detail.poi.TripDaysLoadObserver
import app.trip.detail.poi.TripDetailAdapter
import app.trip.detail.poi.TripDetailDirections
import app.trip.detail.poi.TripDetailLoadObserver
import app.trip.detail.poi.TripDetailObserver
import app.trip.detail.poi.TripDetailViewModel
import app.trip.detail.poi.TripEmptyObserver
import app.trip.detail.poi.TripSelectionObserver
import app.trip.event.SelectOrCreateTrip
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.network.Day
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class TripDetailFragment : BaseFragment(), ItemCallback<Any>, PoiMoveListener {

    /**
     * Undo callback from the latest movePoi call, cleared by the move observer only when the state
     * is SUCCESS and left set for any other state.
     */
    var withdrawCallback: (() -> Unit)? = null

    /**
     * Created in onCreate, which runs before onCreateView, so the list setup there can always read
     * it.
     */
    lateinit var adapter: TripDetailAdapter

    /**
     * Assigned in onCreateView, so insertNewPoi, which reads tempView, only works once the view
     * exists.
     */
    lateinit var binding: TripDetailBinding

    /**
     * Activity-scoped, so its data survives this fragment's destruction and is seen again by a new
     * instance.
     */
    lateinit var viewModel: TripDetailViewModel

    // Run once the fragment shows again
    private var pendingAction: (() -> Unit)? = null

    /**
     * The options menu is enabled so the toolbar home item reaches onOptionsItemSelected.
     * Registering here instead of in onCreate means events can arrive before the fragment is even
     * attached.
     */
    init {
        setHasOptionsMenu(true)
        EventBusHolder.bus.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // The activity is both the scope and the saved-state owner for SavedStateViewModelFactory,
        // matching the activity-wide sharing of the instance.
        viewModel =
                ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity())).get(TripDetailViewModel::class.java)
        // The fragment is handed in twice, matching its two roles as ItemCallback<Any> and
        // PoiMoveListener.
        adapter = TripDetailAdapter(this, this)

        // These observers use the fragment's lifecycle, so they outlive view recreation. Each
        // fetch result redraws the rows from the trip the view model changed in place.
        viewModel.tripData.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.deletePoiFetcher.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.insertPoiFetcher.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.updatePoiFetcher.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.dayFetcher.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.movePoiFetcher.observe(this, Observer {
            // A finished move result drops the undo callback kept by movePoi; a failure leaves it
            // for the withdraw observer.
            if (it.state == NetworkState.State.SUCCESS) withdrawCallback = null
            adapter.notifyDataSetChanged()
        })
        viewModel.tripIdData.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This local binding shadows the property, and the lambdas below capture the local one for
        // the current view.
        val binding = DataBindingUtil.inflate<TripDetailBinding>(
                inflater, R.layout.fragment_trip_detail, container, false
        )
        Timber.d("setupListView")
        this.binding = binding

        // The header decoration reads the adapter, so it must be invalidated whenever the rows
        // change.
        val headerDecoration = StickyHeaderDecoration(adapter)
        binding.recyclerList.adapter = adapter
        ItemTouchHelper(ScaleItemTouchCallback(adapter)).attachToRecyclerView(binding.recyclerList)
        binding.recyclerList.addItemDecoration(headerDecoration)
        // The list is filled from each loaded trip, the layout follows its state, and the fetchers'
        // results change the rows they touch.
        viewModel.tripData.observe(viewLifecycleOwner, TripDetailLoadObserver(this))
        viewModel.tripData.observe(viewLifecycleOwner, TripDataObserver(this, binding))
        viewModel.tripIdData.observe(viewLifecycleOwner, TripEmptyObserver(this, binding))
        viewModel.tripIdData.observe(viewLifecycleOwner, TripSelectionObserver(this))
        viewModel.insertPoiFetcher.observe(viewLifecycleOwner, TripDetailObserver(TripDetailObserver.INSERT, this))
        viewModel.deletePoiFetcher.observe(viewLifecycleOwner, TripDetailObserver(TripDetailObserver.REMOVE, this))
        viewModel.movePoiFetcher.observe(viewLifecycleOwner, TripDetailObserver(TripDetailObserver.WITHDRAW, this))
        viewModel.updateSummaryFetcher.observe(viewLifecycleOwner, TripDaysLoadObserver(this))
        // invalidateItemDecorations makes RecyclerView recompute the decoration offsets, so sticky
        // headers follow a freshly loaded trip instead of keeping stale positions.
        viewModel.tripData.observe(viewLifecycleOwner, Observer {
            binding.recyclerList.invalidateItemDecorations()
            adapter.notifyDataSetChanged()
        })
        // A change of trip id means another trip is shown, so the list jumps back to the top
        // before redrawing.
        viewModel.tripIdData.observe(viewLifecycleOwner, Observer {
            binding.recyclerList.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        })
        // A moved row can change which day header sits above it, so the decorations are recomputed
        // after every move result.
        viewModel.movePoiFetcher.observe(viewLifecycleOwner, Observer {
            binding.recyclerList.invalidateItemDecorations()
        })

        // When the adapter already holds rows, the enter transition waits until progressLayout is
        // about to draw its first frame. On an empty list it runs at once.
        if (adapter.dataList.isNotEmpty()) {
            postponeEnterTransition()
            binding.progressLayout.doOnPreDraw {
                startPostponedEnterTransition()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Matches the registration in init, so the bus stops calling this instance once it is
        // destroyed.
        EventBusHolder.bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The stored action runs at most once and is cleared, so a later resume does not navigate
        // a second time.
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onStop() {
        super.onStop()
        Analytics.logScreen(this)
    }

    /**
     * A second event arriving before resume replaces the stored action, and both lead to the same
     * single navigateBack.
     */
    @Subscribe
    fun onSelectOrCreateTrip(event: SelectOrCreateTrip) {
        Timber.d("onSelectOrCreateTrip")
        // Navigation is deferred to onResume instead of running from the event handler.
        pendingAction = {
            navigateBack()
        }
    }

    fun navigateBack() {
        // Shared by the toolbar home item and the deferred event action, both returning to the
        // trips list with the slide-back animation.
        findNavController().navigate(TripDetailDirections.trips(), TripUtils.slideBackOptions)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true consumes the home item, and any other item falls through to the
            // default handling with false.
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> false
        }
    }

    /**
     * The type of data depends on the id. It is a Poi for map, image, delete and edit, a Day for
     * the add buttons and a Summary for txt_edit, so a mismatched type throws ClassCastException.
     * Ids not listed here are ignored.
     */
    override fun onItemClick(id: Int, data: Any, view: View) {
        when (id) {
            R.id.btn_map -> {
                val p = data as Poi
                // tdid is force-unwrapped, so a Poi without a day id throws here.
                findNavController().navigate(
                        TripDetailDirections.tripMap(p.tdid!!),
                        TripUtils.slideForwardOptions
                )
            }
            R.id.layout_img_poi -> {
                val poi = data as Poi
                // The title view is looked up among the clicked image's siblings, and both views
                // are shared as transition elements under their own transition names.
                val title = (view.parent as ViewGroup).findViewById<View>(R.id.txt_image_title)!!
                val pairs = arrayOf(
                        view to view.transitionName, title to title.transitionName
                )
                val options =
                        FragmentNavigatorExtras(*pairs)
                // The title prefers poi_name_ch and falls back to poi_name, which must then be
                // non-null, and the type prefers poi_short_type over poi_type.
                val args = TripDetailDirections.viewPoiDetail(
                        title = poi.poi_name_ch ?: poi.poi_name!!,
                        poiId = poi.poi_id!!,
                        tpid = poi.tpid,
                        tdid = poi.tdid,
                        poiType = poi.poi_short_type ?: poi.poi_type,
                        hideBottomView = true,
                        poiDetail = poi,
                        transNameImage = view.transitionName,
                        transNameTitle = title.transitionName,
                        transNameAdd = null
                )
                findNavController().navigate(args, options)
            }
            // Transport and event rows open the upsert form directly, while restaurant, hotel and
            // site go through the add screen titled with the summary's last_area_name and a label.
            R.id.btn_add_transport -> insertNewPoi(data, Poi.MRT, view)
            R.id.btn_add_event -> insertNewPoi(data, Poi.EVENT, view)
            R.id.btn_add_restaurant -> {
                val day = data as Day
                val label = getString(R.string.restaurant)
                navigateToAddPoi(
                    Poi.RESTAURANT,
                    day.tdid,
                    getString(R.string.hot_place_formatter,
                        adapter.getSummary().last_area_name, label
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
                        adapter.getSummary().last_area_name, label
                    )
                )
            }
            R.id.btn_add_site -> {
                val day = data as Day
                val label = getString(R.string.sight)
                val name = getString(R.string.hot_place_formatter,
                        adapter.getSummary().last_area_name, label
                )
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
                            // The delete fetch starts only from the positive button, and its
                            // result redraws the list through the observers registered in onCreate
                            // and onCreateView.
                            positiveButton(R.string.confirm_delete) { viewModel.deletePoiFetcher.load(data as Poi) }
                            negativeButton(R.string.cancel)
                        }
            R.id.btn_edit_poi -> {
                val p = data as Poi
                // The existing Poi is converted into an UpsertPoi request, and the current
                // destination id is passed along as navReturnId.
                val args = TripDetailDirections.upsertPoi(
                        navReturnId = findNavController().currentDestination!!.id,
                        title = p.poi_name_ch ?: p.poi_name!!,
                        upsertPoi = TripUtils.convertObject(p, PatchTrip.Request.UpsertPoi::class.java)
                )
                findNavController().navigate(args, TripUtils.slideForwardOptions)
            }
            R.id.txt_edit -> {
                findNavController()
                    .navigate(
                            TripDetailDirections.editTrip(
                                data as Summary
                            ),
                        TripUtils.slideForwardOptions
                    )
            }
        }
    }

    /**
     * Builds a blank point of interest for the given day and opens the upsert form, with the
     * tapped button animating as a shared element.
     */
    private fun insertNewPoi(data: Any, type: String, anchorView: View) {
        val day = data as Day
        anchorView.transitionName = getString(R.string.transition_name_image)
        binding.tempView.transitionName = getString(R.string.transition_name_label)
        val extras = FragmentNavigatorExtras(
                anchorView to anchorView.transitionName
        )
        val summary = adapter.getSummary()
        findNavController()
                .navigate(
                        TripDetailDirections.upsertPoi(
                                transNameOption = anchorView.transitionName,
                                title = getString(R.string.new_poi),
                                upsertPoi = PatchTrip.Request.UpsertPoi(
                                        seq = day.pois.size,
                                        tdid = day.tdid,
                                        poi_type = type,
                                        poi_cost = "0",
                                        poi_currency = summary.trip_currency
                                ),
                                action = "insert"
                        ),
                        extras
                )
    }

    /**
     * The withdraw callback is held until the move fetch reports back.
     */
    override fun movePoi(currentDay: Day, currentPoi: Poi, currentPosition: Int, fromPosition: Int, fromDay: Day, withdraw: () -> Unit) {
        // The callback is stored before the load starts, so it is already set when the result
        // arrives. A second move before the first reports back replaces it.
        withdrawCallback = withdraw
        viewModel.movePoiFetcher.load(
                ReorderArgs(currentDay, currentPoi, currentPosition, fromDay, fromPosition)
        )
    }

    private fun navigateToAddPoi(type: String, day: String, name: String) {
        // day is a tdid, and findDayById must find it, otherwise the force-unwrap throws before
        // navigating.
        val pos = viewModel.findDayById(day)!!.pois.size
        findNavController()
                .navigate(
                        TripDetailDirections.addPoi(
                                poiType = type,
                                title = name,
                                tdid = day
                        ),
                        TripUtils.slideForwardOptions
                )
    }
}
