/*
 * Shows a list of POIs as colored markers on a Google map next to a horizontal card list that
 * snaps one card at a time, and keeps the highlighted marker and the visible card in step.
 * onCreateView inflates the binding, gets the view models, wires the list and the filter buttons,
 * postpones the enter transition and requests the map asynchronously. onMapReady stores the map
 * and starts observing poisState with a PoiStateObserver built on this fragment. showPois rebuilds
 * every marker and frames the camera. mMap, binding and markers are lateinit, so focusMarker and
 * onMarkerClick only work after onMapReady and a showPois call.
 */
package com.brivirel.app.biz.main.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView


import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import com.brivirel.app.base.recycler.ItemBoundListener
import com.brivirel.app.base.recycler.SnapScrollListener
import com.brivirel.app.base.recycler.bind
import app.biz.map.poi.FragmentReloadRunnable
import app.biz.map.poi.PoiMapDirections
import app.biz.map.poi.PoiMapFragmentArgs
import app.biz.map.poi.PoiMapViewModel
import app.biz.map.poi.PoiMapViewModelFactory
import app.biz.map.poi.PoiStateObserver
import app.biz.map.poi.PoiFilterClickListener

import app.biz.main.nav.PoiDialogs
import app.trip.detail.poi.TripDetailViewModel
import app.databinding2.AbstractPoiListBinding

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brivirel.app.network.Poi

 class PoiMapFragment : BaseFragment(), OnMapReadyCallback, ItemCallback<Poi>, ItemBoundListener, GoogleMap.OnMarkerClickListener {

     val args: PoiMapFragmentArgs by navArgs()

     companion object {
        // Clears the map, adds one marker per POI plus one for the argument POI, then moves the
        // camera. The bottom map padding equals the card list's measured height so cards don't
        // cover markers; before the list is laid out that height is 0.
        fun showPois(fragment: PoiMapFragment, data: List<Poi>) {
           fragment.mMap.clear()
           val listHeight = fragment.binding.poiList.measuredHeight
           val padding = (TripUtils.dpToPx(fragment.requireContext(), 30F)).toInt()
           fragment.mMap.setPadding(padding, padding, padding, listHeight)
           val boundsBuilder = LatLngBounds.Builder()
           val items = data.map { poi ->
              val latLng = LatLng(poi.lat!!.toDouble(), poi.lng!!.toDouble())
              boundsBuilder.include(latLng)
              val iconResId = when (poi.poi_short_type!!){
                 Poi.SITE -> R.drawable.icon_poi_big_green
                 Poi.HOTEL -> R.drawable.icon_poi_big_pink
                 Poi.RESTAURANT -> R.drawable.icon_poi_big_blue
                 else -> -1
              }
              MarkerOptions().apply {
                 position(latLng)
                 title(poi.poi_name_ch)
                 // Layering: list markers sit at 100, focusMarker lifts the focused one to 101,
                 // and the argument POI uses 102 so it stays on top of both.
                 zIndex(100F)
                 icon(BitmapDescriptorFactory.fromResource(iconResId))
              }
           }
           // Marker order follows data order, so list position N maps to markers[N] in
           // focusMarker and onMarkerClick.
           fragment.markers = items.map {
              fragment.mMap.addMarker(it)
           }
           //我們目前選擇的poi收到fragment argument中
           val poi = fragment.args.poi
           // This marker is not stored in markers, so it takes no list position, focusMarker never
           // lowers it, and onMarkerClick finds no index for it; it still counts toward the camera
           // bounds.
           val latLng = LatLng(poi.lat!!.toDouble(),poi.lng!!.toDouble())
           fragment.mMap.addMarker(MarkerOptions().apply {
              position(latLng)
              title(poi.poi_name_ch)
              zIndex(102F)
           })
           boundsBuilder.include(latLng)
           // Only list markers are counted. With one list POI the bounds hold that point and the
           // argument point, and the camera centers between them at zoom 10. With zero or several,
           // the camera fits the bounds with 30 dp padding; for empty data the bounds hold just
           // the argument point.
           if (fragment.markers.size == 1) {
              val bounds = boundsBuilder.build()
              fragment.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 10F))
           } else {
              val bounds = boundsBuilder.build()
              fragment.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, TripUtils.dpToPx(fragment.requireContext(), 30F).toInt()))
           }

        }
     }

     lateinit var viewModel: PoiMapViewModel
     lateinit var tripViewModel: TripDetailViewModel
     lateinit var binding: AbstractPoiListBinding

     /**
      * Set only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
      */
     lateinit var mMap: GoogleMap
     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val cluster = inflater.inflate(R.layout.map_marker, container, false)
        val binding =
            DataBindingUtil.inflate<AbstractPoiListBinding>(inflater,R.layout.fragment_pois_map, container, false)
        this.binding = binding
        // viewModel is scoped to this fragment, while tripViewModel is requested from the
        // activity, so other fragments that ask the activity for it get the same instance.
        viewModel =
            ViewModelProviders.of(this, PoiMapViewModelFactory(this))[PoiMapViewModel::class.java]
        tripViewModel =
            ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity()))
                .get(TripDetailViewModel::class.java)
        // The horizontal layout plus PagerSnapHelper lets the list settle on one card at a time;
        // this fragment is passed to bind as the snap listener.
        binding.poiList.let {
           it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
           val snapHelper = PagerSnapHelper()
           it.bind(
               snapHelper,
               SnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
               this
           )
        }
        // The cast throws if the layout's R.id.map child is not a SupportMapFragment; the map
        // itself arrives later in onMapReady.
        val mapFragment = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        mapFragment.getMapAsync(this)

        // The filter indices are 0 for hotels, 1 for restaurants and 2 for sites; all three
        // buttons start disabled.
        binding.hotelButton.setOnClickListener(PoiFilterClickListener(0,this))
        binding.restaurantButton.setOnClickListener(PoiFilterClickListener(1,this))
        binding.siteButton.setOnClickListener(PoiFilterClickListener(2,this))
        val buttons =
            arrayOf(binding.hotelButton, binding.restaurantButton, binding.siteButton)
        for (button in buttons)
           button.setEnabled(false)
        // The enter transition waits until reload calls startPostponedEnterTransition; a
        // FragmentReloadRunnable for this fragment is posted to the root view after 80 ms.
        postponeEnterTransition()
        binding.root.postDelayed(FragmentReloadRunnable(this), 80)
        return binding.root
     }

     /** Starts the enter transition that onCreateView postponed. */
     fun reload() {
        startPostponedEnterTransition()
     }


     // region 基本方法
     override fun onMapReady(googleMap: GoogleMap) {

        // The marker listener is registered before observing, and the observer is bound to the
        // view lifecycle, so updates stop when the view is destroyed.
        mMap = googleMap
        mMap.setOnMarkerClickListener(this)
        viewModel.poisState.observe(
            viewLifecycleOwner,
            PoiStateObserver(this)
        )
     }

     /**
      * eventType is the id of the clicked view; ids other than the two handled are ignored.
      */
     override fun onItemClick(eventType: Int, data: Poi, view: View) {

        when (eventType) {
           R.id.btn_go_next_add_destination -> {
              // The add button must share a parent with txt_label and btn_type, or the !! throws;
              // their transition names are assigned here before the add dialog opens with them as
              // shared elements.
              val labelView = (view.parent as ViewGroup).findViewById<View>(R.id.txt_label)!!
              val poiTypeView = (view.parent as ViewGroup).findViewById<View>(R.id.btn_type)!!
              labelView.transitionName = getString(R.string.transition_name_label)
              poiTypeView.transitionName = getString(R.string.transition_name_image)
              val extras = FragmentNavigatorExtras(
                  labelView to labelView.transitionName,
                  poiTypeView to poiTypeView.transitionName
              )
              PoiDialogs.showAddPoiDialog(
                  this,
                  tripViewModel,
                  data.poi_short_type!!,
                  data.poi_id!!,
                  data.poi_name_ch!!,
                  R.id.action_return_to_detail,
                  extras
              )
           }
           R.id.layout_go_next_card -> {
              val image = view.findViewById<View>(R.id.image_go_next)!!
              val title = view.findViewById<View>(R.id.txt_label)!!
              val btnAdd = view.findViewById<View>(R.id.btn_go_next_add_destination)!!
              // Uses the transition names the card's children already carry and passes the same
              // three names as navigation arguments, so the detail screen can give its views
              // matching names.
              val imagePair: Pair<View, String> = image to image.transitionName
              val titlePair: Pair<View, String> = title to title.transitionName
              val btnAddPair: Pair<View, String> = btnAdd to btnAdd.transitionName
              val extras = arrayOf(imagePair, titlePair, btnAddPair).let {
                 FragmentNavigatorExtras(*it)
              }

              val action = PoiMapDirections.actionPoiDetail(
                  data.poi_id!!,
                  data.poi_name_ch!!, data.tpid, data.tdid,
                  data.poi_short_type!!,
                  true,
                  data,
                  image.transitionName, title.transitionName, btnAdd.transitionName
              )
              findNavController().navigate(action, extras)
           }
        }
     }

     /**
      * Resets every list marker to 100, then lifts the chosen one to 101 and opens its info
      * window. It pans without changing zoom. position must be a valid index into the markers from
      * the last showPois.
      */
     override fun focusMarker(position: Int) {
        markers.forEach {
           it.setZIndex(100F)
        }
        val item = markers[position]
        item.setZIndex(101F)
        item.showInfoWindow()
        mMap.animateCamera(CameraUpdateFactory.newLatLng(item.position))
     }

     /**
      * Rebuilt by each showPois; markers[N] belongs to the N-th POI of that data list.
      */
     lateinit var markers: List<Marker>

     /**
      * Returning true consumes the click, so the map skips its default camera move and info
      * window; that is why showInfoWindow is called here. The argument POI's marker gives index -1
      * and leaves the list where it is.
      */
     override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.showInfoWindow()
        val index = markers.indexOf(marker)
        if (index > -1){
           binding.poiList.smoothScrollToPosition(index)
        }
        return true
     }


     // endregion

}
