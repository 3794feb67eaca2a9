/*
 * Shows the points of interest for one day of a trip as numbered, colour-coded markers on a Google
 * Map, joined in order by grey lines, beside a horizontal list that snaps one item at a time.
 * onCreateView measures a marker template view, takes the trip from an activity-scoped view model
 * and picks the starting day from the navigation argument. When the map is ready, changes to
 * selectedDayIndex are filtered into a POI list and observed; showPois redraws the map. mMap and
 * markers are set only by showPois, so onMarkerClick and focusMarker need it to have run first.
 */
package com.brivirel.app.biz.main.trip_map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.tripmap.ui.DayPickerClickListener
import app.tripmap.ui.DayTitleObserver
import app.tripmap.ui.GeoPoiFilter
import app.tripmap.ui.PoiListObserver
import app.tripmap.ui.TripMapFragmentArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.base.recycler.ItemBoundListener
import com.brivirel.app.base.recycler.SnapScrollListener
import com.brivirel.app.base.recycler.bind
import app.trip.detail.poi.TripDetailViewModel
import app.databinding2.ListBindingBase
import com.brivirel.app.network.Poi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class TripMapFragment: BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ItemCallback<Poi>, ItemBoundListener, CoroutineScope by MainScope() {


    private val args by navArgs<TripMapFragmentArgs>()

    lateinit var binding: ListBindingBase

    lateinit var tripViewModel: TripDetailViewModel
    /**
     * Current day position in the trip's day list; the menu title observer and the map's POI
     * filter both follow it.
     */
    val selectedDayIndex = MutableLiveData<Int>()

    lateinit var mMap: GoogleMap
    lateinit var markers: List<Marker>

    init {
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines started in this fragment's MainScope so none outlive it.
        cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumed here because clicks on this item go to the action view listener set in
            // onCreateOptionsMenu.
            R.id.action_trip_day -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_trip_map, menu)
        val item = menu.findItem(R.id.action_trip_day)
        item.actionView!!.setOnClickListener(DayPickerClickListener(this))
        selectedDayIndex.observe(viewLifecycleOwner, DayTitleObserver(this, menu))
    }


    lateinit var mapMarker : View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mapMarker = LayoutInflater.from( requireContext() ).inflate(R.layout.map_marker, container, false)
        // UNSPECIFIED lets the template take its natural size; the measured width and height set
        // each marker bitmap's size in showPois.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mapMarker.measure(w, h)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_map, container, false)

        // Scoped to the activity, so each fragment that asks with the same activity gets the same
        // view model and trip.
        tripViewModel = ViewModelProviders.of(
            requireActivity(),
            SavedStateViewModelFactory(
                requireActivity().application, requireActivity()
            )
        ).get(TripDetailViewModel::class.java)

        val dayList = tripViewModel.trip.days
        // args.tdid must match a day's tdid, or the !! throws; with the second day matching, the
        // index becomes 1.
        selectedDayIndex.value = dayList.indexOf(dayList.firstOrNull { it.tdid == args.tdid }!!)

        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.recyclerList.layoutManager = LinearLayoutManager(binding.recyclerList.context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        // This fragment is passed as the ItemBoundListener, so focusMarker is its entry point from
        // the list.
        binding.recyclerList.bind(snapHelper, SnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this@TripMapFragment)

        return binding.root
    }

    override fun onItemClick(what: Int, data: Poi, view: View) {}

    override fun onMapReady(map: GoogleMap) {
        map.setOnMarkerClickListener(this@TripMapFragment)

        selectedDayIndex.map(GeoPoiFilter(this)::apply)
            .observe(viewLifecycleOwner, PoiListObserver(this, map))
    }

    fun showPois(map: GoogleMap, pois: List<Poi>){
        this.mMap = map

        // Clears the previous day's markers and lines before drawing the new list.
        map.clear()

        val padding = TripUtils.dpToPx(requireContext(), 30f).toInt()
        // Bottom padding is the list's height, so camera fitting keeps markers out from under the
        // list.
        val bottomHeight = binding.recyclerList.measuredHeight
        map.setPadding(padding, padding, padding, bottomHeight)
        val boundsBuilder = LatLngBounds.Builder()

        // addMarker's result is the lambda's value, so markers keeps the list order and a marker's
        // index equals its list position.
        markers = pois.mapIndexed { index, poi ->
            val latLng = LatLng( poi.lat?.toDouble()!! , poi.lng?.toDouble()!!)
            boundsBuilder.include(latLng)

            // The single template view is tinted and renumbered for each POI and drawn to a new
            // bitmap before the next one, so each icon keeps its own colour and number.
            val marker = MarkerOptions ().apply {
                position( latLng )
                title(poi.poi_name_ch?:poi.poi_name)
                zIndex(100f)
                val colorRes = TripUtils.getPoiColor(poi.poi_short_type?: poi.poi_type)
                val color = ContextCompat.getColor(requireContext(), colorRes)
                (mapMarker.findViewById<View>(
                    R.id.icon_marker
                ) as ImageView).setColorFilter(color)
                (mapMarker.findViewById<View>(R.id.txt_seq) as TextView).apply {
                    // Numbers start at 1: the POI at index 0 shows "1".
                    text = "${index+1}"
                    setTextColor(color)
                }
            }

            // Render the measured marker layout into a bitmap for the map icon
            val bitmap : Bitmap = Bitmap.createBitmap(mapMarker.getMeasuredWidth(), mapMarker.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            mapMarker.layout(0, 0, mapMarker.getMeasuredWidth(), mapMarker.getMeasuredHeight())
            mapMarker.draw(canvas)
            marker.icon(BitmapDescriptorFactory.fromBitmap( bitmap ))
            map.addMarker( marker )
        }

        markers.windowed(2){ (src, dst) ->
            map.addPolyline(
                PolylineOptions().apply {
                    add(src.position , dst.position)
                    width(TripUtils.dpToPx(requireContext(), 6f))
                    color(ContextCompat.getColor(requireContext(), R.color.gray_03))
                }
            )


        }


        if(pois.isNotEmpty()){
            // One point gives bounds with no span, so the camera centres on it at zoom 10 instead
            // of fitting bounds.
            if(pois.size == 1){
                val latLng = boundsBuilder.build().center
                map.animateCamera( CameraUpdateFactory.newLatLngZoom(latLng, 10f))
            }else {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), TripUtils.dpToPx(requireContext(), 30f).toInt() ))
            }


        }
    }

    /**
     * Returning true consumes the click, so the info window is opened here and the list scrolls to
     * the matching item.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        val index = markers.indexOf(marker)
        binding.recyclerList.smoothScrollToPosition(index)
        return true
    }

    override fun focusMarker(index: Int) {
        // Resets every marker to the base z-index of 100 so only the focused one is raised to 101.
        markers.forEach {
            it.setZIndex(100f)
        }
        val marker = markers[index]
        marker.setZIndex(101f)
        marker.showInfoWindow()
        mMap.animateCamera( CameraUpdateFactory.newLatLng( marker.position ))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
