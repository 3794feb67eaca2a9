/*
 * Shows one point of interest's details: a header, a map, a note section when the place belongs to
 * the open trip, the route to the next stop, and a horizontal list of go-next suggestions. The
 * trip view model is shared across the activity and supplies the trip copy of the place, its day
 * and the route state. PoiDetailViewModel is built for this poiType and poiId and feeds the list,
 * place state and coupon observers. onCreate must create both view models and the adapter before
 * onCreateView binds views. The fragment's own coroutine scope runs map setup and is cancelled in
 * onDestroy.
 */
package com.brivirel.app.biz.main.poi_detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.databinding.Analytics
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import app.biz.main.nav.PoiDialogs
import app.trip.detail.poi.TripDetailViewModel
import app.databinding2.PoiDetailBinding
import app.poi.detail.*
import com.brivirel.app.network.GoNext
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList

/**
 * Handles go-next card clicks through ItemCallback and gets the map through OnMapReadyCallback. It
 * delegates CoroutineScope to MainScope, so launched work runs on the main thread until onDestroy
 * cancels it.
 */
class PoiDetailFragment : BaseFragment(), ItemCallback<GoNext.PoiPack>,
    OnMapReadyCallback, CoroutineScope by MainScope() {
    /**
     * poiDetail is always read, while tpid is nullable and only set when the place is opened from
     * a trip.
     */
    val args: PoiDetailFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so every bind method and click handler must run after that.
     */
    lateinit var binding: PoiDetailBinding
    lateinit var viewModel: PoiDetailViewModel
    /**
     * Scoped to the activity, so any fragment of the same activity that requests it shares the
     * same trip state.
     */
    lateinit var tripViewModel: TripDetailViewModel
    /**
     * Created in onCreate, so it and its cards survive when the view is destroyed and rebuilt.
     */
    lateinit var goNextAdapter: GoNextAdapter

    init {
        Timber.d("init")
    }

    /**
     * Called twice in onCreateView: first with args.poiDetail, then with the trip copy when one
     * exists, so the trip copy's values win. Each field prefers its first source, e.g. poi_name_ch
     * over poi_name and image_url over poi_image_url.
     */
    fun bindPoiHeader(poi: Poi) {
        binding.locationText.text = poi.addr

        binding.titleText.text = poi.poi_name_ch ?: poi.poi_name

        binding.descText.text = poi.poi_description_orig
        // TextUtils.isEmpty is true for null as well as "", so a missing description hides the
        // whole block.
        binding.descLayout.visibility =
            if (TextUtils.isEmpty(poi.poi_description_orig))
                View.GONE else View.VISIBLE

        val url = poi.image_url ?: poi.poi_image_url
        val placeHold = R.drawable.img_placehold
        Glide.with(binding.poiImage)
            .load(url)
            .placeholder(placeHold)
            .centerCrop()
            .into(binding.poiImage)
        // Both buttons use the same listener type and are told apart only by the first argument, 0
        // or 1.
        binding.navButton.setOnClickListener(MapLinkClickListener(0, this, poi))
        binding.mapButton.setOnClickListener(MapLinkClickListener(1, this, poi))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tripViewModel =
            ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity()))
                .get(TripDetailViewModel::class.java)
        // The factory hands poiType and poiId to the view model, so it loads data for this place.
        val factory = PoiDetailViewModelFactory(args.poiType, args.poiId)
        viewModel =
            ViewModelProviders.of(this, factory)
                .get(PoiDetailViewModel::class.java)

        // The platform move transition animates the views whose transition names are set in
        // onCreateView.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
        goNextAdapter = GoNextAdapter(onClickCallback = this)
        // The owner is the fragment, not the view, so the adapter keeps receiving updates while
        // the view is rebuilt.
        viewModel.goNextState.observe(this,
            GoNextStateObserver(this)
        )
    }

    fun bindRouteMode(poi: Poi) {
        // For example, distance "3 km" and duration "10 min" give "3 km <mode label> 10 min". At
        // most one radio is checked, and none is checked if route_mode matches none of the three.
        binding.distanceText.text = poi.route_distance + " " +
                getString(PoiDialogs.routeModeLabelRes(poi.route_mode)) + " " + poi.route_duration
        binding.drivingRadio.isChecked = poi.route_mode == RouteMode.DRIVING
        binding.transitRadio.isChecked = poi.route_mode == RouteMode.TRANSIT
        binding.walkRadio.isChecked = poi.route_mode == RouteMode.WALKING
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_poi_detail, container, false
        )
        // These names come from the source screen and must match its views for the shared elements
        // to animate.
        ViewCompat.setTransitionName(
            binding.poiImage,
            args.transNameImage
        )
        ViewCompat.setTransitionName(
            binding.titleText,
            this.args.transNameTitle
        )
        ViewCompat.setTransitionName(
            binding.addPoiButton,
            this.args.transNameAdd
        )

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(this)

        // The error layout starts hidden on every view creation.
        binding.errorLayout.visibility = View.GONE

        binding.goNextList.layoutManager =
            LinearLayoutManager(
                binding.goNextList.context,
                LinearLayoutManager.HORIZONTAL, false
            )
        // PagerSnapHelper makes the horizontal list stop on one card at a time.
        PagerSnapHelper().attachToRecyclerView(binding.goNextList)
        binding.goNextList.adapter = goNextAdapter

        // The adapter already holds cards only when this view is rebuilt. With an empty list there
        // is nothing to wait for, so the transition starts at once.
        if (goNextAdapter.resp.pois.size > 0) {
            // Hold the shared element transition until the list has been laid out
            postponeEnterTransition()
            binding.goNextList.doOnPreDraw { startPostponedEnterTransition() }
        }

        // Hidden by default and set before bindNoteSection, which may switch it to COLLAPSED when
        // a next stop exists.
        binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        binding.slidingPanel.setFadeOnClickListener(
            PanelCollapseListener(
                binding
            )
        )
        // Null when no tpid was passed or the trip has no place with that id, and then the note
        // section stays hidden.
        val poi = this.args.tpid?.let { tripViewModel.findPoiById(it) }
        bindNoteSection(poi)
        this.args.poiDetail.run {
            bindPoiHeader(this)
            val bundle = Bundle().apply {
                // The id joins the type and the id, e.g. short type "X" and id "42" give "X42".
                putString("item_id", "${poi_short_type ?: poi_type}$poi_id")
                putString("item_name", poi_name_ch ?: poi_name_en)
                putString("item_category", poi_short_type ?: poi_type)
            }
            Analytics.logEvent("view_item", bundle)
        }
        // Rebinding with the trip copy overwrites the header filled from the navigation argument.
        poi?.run {
            bindPoiHeader(this)
        }
        // The listener receives the trip copy, which may be null.
        binding.addPoiButton.setOnClickListener(
            TitleClickListener(this, poi, binding)
        )

        // Observers bound to viewLifecycleOwner detach with the view, so a rebuilt view never gets
        // stale callbacks.
        viewModel.poiState.observe(this.viewLifecycleOwner,
            PoiDetailStateObserver(this, binding)
        )
        viewModel.poiData.observe(this.viewLifecycleOwner,
            CouponStateObserver(this, binding)
        )
        tripViewModel.routeModeFetcher.observe(this.viewLifecycleOwner,
            PoiLoadStateObserver(this, binding)
        )
        return binding.root
    }

    fun bindNoteSection(poi: Poi?) {
        // Hidden first, so a place outside the trip leaves no section from an earlier bind.
        binding.noteLayout.visibility = View.GONE
        poi?.let {
            binding.noteLayout.visibility = View.VISIBLE

            // Requires tdid to be non-null whenever a trip copy exists. The index is zero-based,
            // so index 0 shows as day 1.
            val day = tripViewModel.findDayById(it.tdid!!)
            val dayIndex = tripViewModel.indexOfDay(it.tdid!!)
            val pois = day?.pois
            val poiIdx = pois?.indexOfFirst { dayPoi -> it.tpid == dayPoi.tpid }
            binding.dayText.visibility = View.VISIBLE
            binding.dayText.text = getString(R.string.formatter_xth_day, dayIndex + 1)

            val noteLines = ArrayList<String>()
            // The time line appears if either end is set, e.g. "09:00" and "10:00" give "09:00 ~
            // 10:00".
            if (!TextUtils.isEmpty(it.from_time) || !TextUtils.isEmpty(it.to_time)) {
                val lines = "${it.from_time} ~ ${it.to_time}"
                noteLines.add(lines)
            }
            it.poi_cost?.let { cost ->
                if (cost != "0" && cost != "") {
                    val costLine = "${it.poi_currency} ${it.poi_cost}"
                    noteLines.add(costLine)
                }
            }
            // The note is always appended, even when empty. For example, ["09:00 ~ 10:00", ""]
            // joins to "09:00 ~ 10:00\n", and trim drops the trailing newline.
            noteLines.add(it.note ?: "")

            binding.noteText.text = noteLines.joinToString("\n").trim()
            // The button label depends on the final trimmed text, so it reads add_to only when
            // time, cost and note are all absent.
            binding.editPoiText.setText(
                if (TextUtils.isEmpty(binding.noteText.text))
                    R.string.add_to
                else R.string.edit
            )

            binding.editPoiText.setOnClickListener(
                EditPoiClickListener(it, this)
            )
            bindRouteMode(it)

            // The next stop is the following place in the same day. getOrNull gives null after the
            // last place, and then no route controls are shown.
            val next = pois?.getOrNull(
                poiIdx!! + 1
            )
            // Route controls appear only when a duration is set and is not "NONEED". Only then is
            // the panel collapsed into view.
            if (it.route_duration != "NONEED" && !TextUtils.isEmpty(it.route_duration)) {
                next?.run {
                    binding.nextStopText.text = next.poi_name_ch ?: next.poi_name
                    binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    // Indices 0, 1 and 2 go with the driving, transit and walk radios, and each
                    // listener gets both the current and the next place.
                    binding.drivingRadio.setOnClickListener(
                        RouteModeClickListener(
                            0, it, next, this@PoiDetailFragment
                        )
                    )
                    binding.transitRadio.setOnClickListener(
                        RouteModeClickListener(
                            1, it, next, this@PoiDetailFragment
                        )
                    )
                    binding.walkRadio.setOnClickListener(
                        RouteModeClickListener(
                            2, it, next, this@PoiDetailFragment
                        )
                    )
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView has observed routeModeFetcher. The activity-scoped fetcher
        // is reset each time this screen's view is set up.
        tripViewModel.routeModeFetcher.reset()
    }

    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.setMapToolbarEnabled(false)
        // Running MapReadyCoroutine in the fragment's scope means onDestroy's cancel stops it.
        launch { MapReadyCoroutine(this@PoiDetailFragment, map)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope job, so anything launched later does not run.
        cancel()
    }

    internal fun setSegmentEnabled(enabled: Boolean) {
        // Turns all children of modeGroup on or off together.
        for (view in binding.modeGroup.children) {
            view.isEnabled = enabled
        }
    }

    /**
     * Builds an insert request for this place in day tdid and opens the edit screen. Requires the
     * day to exist. seq equals the day's current count, so a day with 3 places gets seq 3 and the
     * new place goes last. returnId is the current destination, passed to the edit screen.
     */
    internal fun navigateToNewPoi(tdid: String) {
        val day = tripViewModel.findDayById(tdid)!!
        val summary = tripViewModel.trip.summary
        val returnId = findNavController().currentDestination!!.id
        val action = PoiDetailDirections.toEditPoi(
            getString(R.string.new_poi),
            PatchTrip.Request.UpsertPoi(
                seq = day.pois.size,
                poi_currency = summary.trip_currency,
                poi_id = args.poiId,
                poi_name = binding.titleText.text.toString(),
                poi_type = args.poiType,
                tdid = tdid
            ),
            "insert",
            returnId
        )
        findNavController().navigate(action, TripUtils.slideForwardOptions)
    }

    fun showNearbyPoi(poi: Poi) {
        // The label wraps the place's name, preferring poi_name_ch.
        val label = getString(
            R.string.nearby_formatter, (poi.poi_name_ch ?: poi.poi_name)
        )
        val action = PoiDetailDirections.toPoiMap(poi, label)
        findNavController().navigate(action, TripUtils.slideForwardOptions)
    }

    override fun onItemClick(id: Int, data: GoNext.PoiPack, view: View) {
        when (id) {
            // Looks up the label and type views beside the button in its parent. It gives them
            // transition names before building the extras, so the next screen can animate from
            // them. poi_short_type, poi_id and a name must be non-null.
            R.id.btn_go_next_add_destination -> {
                val labelView = (view.parent as ViewGroup)
                    .findViewById<View>(R.id.txt_label)!!
                val poiTypeView = (view.parent as ViewGroup)
                    .findViewById<View>(R.id.btn_type)!!
                labelView.transitionName = getString(R.string.transition_name_label)
                poiTypeView.transitionName = getString(R.string.transition_name_image)
                val extras = FragmentNavigatorExtras(
                    Pair(labelView, labelView.transitionName),
                    Pair(poiTypeView, poiTypeView.transitionName)
                )
                PoiDialogs.showAddPoiDialog(
                    this, tripViewModel, data.poi.poi_short_type!!, data.poi.poi_id!!,
                    data.poi.poi_name_ch ?: data.poi.poi_name!!, findNavController().currentDestination!!.id,
                    extras
                )
            }
            // Opens another copy of this screen for the tapped card. It passes the card's poi as
            // poiDetail and reuses the card's transition names, so the new copy assigns them to
            // its image and title.
            R.id.layout_go_next_card -> {
                val image = view.findViewById<View>(R.id.image_go_next)!!
                val label = view.findViewById<View>(R.id.txt_label)!!
                val extras = FragmentNavigatorExtras(
                    Pair(image, image.transitionName),
                    Pair(label, label.transitionName)
                )
                val action = PoiDetailDirections.toPoiDetailSelf(
                    data.poi.poi_id!!,
                    data.poi.poi_name_ch ?: data.poi.poi_name!!, null, null,
                    data.poi.poi_short_type!!,
                    true,
                    data.poi, image.transitionName, label.transitionName, null
                )
                findNavController().navigate(action, extras)
            }
        }
    }
}
