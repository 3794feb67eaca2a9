/*
 * Lists coupons from NearbyCouponViewModel and keeps the device location feeding it while the
 * screen is visible. onCreateView sets up both view models, the adapter and the observers.
 * onResume starts location updates and onPause removes them, with results going to listener
 * objects that hold this fragment. Taps arrive in onItemClick, which changes the sort, retries, or
 * opens the filter screen, the add-place dialog or the place detail. Coroutines run in this
 * fragment's MainScope, which onDestroy cancels.
 */
package com.brivirel.app.biz.main.coupon

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.biz.main.coupon.util.*
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.brivirel.app.R
import app.databinding.TripUtils
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import app.biz.main.nav.PoiDialogs
import app.trip.detail.poi.TripDetailViewModel
import app.databinding2.ListStateBindingBase
import com.brivirel.app.network.Poi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CouponFragment : BaseFragment(), ItemCallback<Any>, CoroutineScope by MainScope() {

    private lateinit var binding: ListStateBindingBase
    lateinit var tripViewModel: TripDetailViewModel
    lateinit var adapter: CouponListAdapter
    lateinit var viewModel: NearbyCouponViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Both must be granted before startLocationUpdates requests anything.
     */
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * The same instance is registered and later unregistered. A new instance in onPause would
     * leave the first one active.
     */
    private val locationCallback = LocationUpdateListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon2, container, false)
        // Scoped to the activity, so every fragment of that activity shares this instance.
        // viewModel below is scoped to this fragment only.
        tripViewModel = ViewModelProviders.of(requireActivity(), SavedStateViewModelFactory(requireActivity().application, requireActivity())).get(TripDetailViewModel::class.java)
        viewModel = ViewModelProviders.of(this, CouponViewModelFactory(this))[NearbyCouponViewModel::class.java]
        adapter = CouponListAdapter(this)
        binding.recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed,
        // even though the fragment lives on.
        viewModel.getUiItems().observe(viewLifecycleOwner, CouponStateObserver(this, binding))
        viewModel.updateUiState()
        // The first argument differs: 0 for the insert fetcher, 1 for the delete fetcher.
        tripViewModel.insertPoiFetcher.observe(viewLifecycleOwner, CouponObserver(0, this))
        tripViewModel.deletePoiFetcher.observe(viewLifecycleOwner, CouponObserver(1, this))
        postponeEnterTransition()

        // The postponed enter transition is left to a runnable posted on the root view with an 80
        // ms delay.
        binding.root.postDelayed(StartPostponedTransitionRunnable(this), 80)
        return binding.root
    }

    // Location is only requested once every permission in the list is granted.
    fun startLocationUpdates() {
        // Each result is PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). So the minimum is 0
        // only when every permission is granted. For example, [0, -1] gives -1 and nothing is
        // requested.
        val results = permissions.map { ContextCompat.checkSelfPermission(requireContext(), it) }
        if (results.minOrNull() == PERMISSION_GRANTED) {
            // Any earlier error is cleared before asking again.
            viewModel.nearbySource.setError(null)
            // The last known location arrives asynchronously at CouponLocationListener.
            fusedLocationClient.lastLocation.addOnSuccessListener(CouponLocationListener(this))
            val locationMgr = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
            if (locationMgr != null) {
                try {
                    // The default Criteria with enabledOnly false may return a disabled provider,
                    // and a null provider would throw at !!. Updates come at most every 2000 ms
                    // and only after 10 m of movement.
                    locationMgr.requestLocationUpdates(locationMgr.getBestProvider(Criteria(), false)!!, 2000, 10f, locationCallback)
                } catch (e: SecurityException) {
                    // A denied request is reported through the source's error rather than crashing
                    // the screen.
                    viewModel.nearbySource.setError(e)
                }
            }
        }
    }

    /**
     * Updates start each time the screen shows, as onPause ends them.
     */
    override fun onResume() {
        super.onResume()
        startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        val locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
        // A missing LocationManager is skipped. Otherwise the callback registered in
        // startLocationUpdates is removed.
        locationManager?.removeUpdates(locationCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, which stops any coroutine launched from onItemClick.
        cancel()
    }

    override fun onItemClick(what: Int, data: Any, view: View) {
        when (what) {
            R.id.btn_retry -> {
                launch { CouponClickRetryCoroutine(this@CouponFragment) }
            }
            R.id.btn_near_by, R.id.btn_recommend, R.id.btn_my_trip -> {
                // For these three ids, data must be a SegmentData, or the cast throws. Only the
                // nearby button also starts a coroutine.
                viewModel.setSortMode((data as SegmentData).type)
                if (what == R.id.btn_near_by) launch { CouponClickCoroutine(this@CouponFragment) }
            }
            R.id.layout_coupon_filter -> {
                val filters = viewModel.buildFilters()
                // The filters go to the filter screen as an array argument. The choice comes back
                // as a CouponFilterSelected event, not a navigation result.
                val action = CouponNavActions.factory.couponSelectFilter(filters.toTypedArray())
                findNavController().navigate(action, TripUtils.slideForwardOptions)
            }
            R.id.btn_add_destination -> {
                data as CouponWithMinDistancePoi
                PoiDialogs.showAddPoiDialog(
                    this, tripViewModel, data.coupon.poi_short_type, data.coupon.poi_id,
                    data.coupon.poi_name_ch, findNavController().currentDestination!!.id, null)
            }
            R.id.layout_poi_card -> {
                data as CouponWithMinDistancePoi
                // Both views must exist in the clicked card. Their transition names pair them with
                // the matching views on the detail screen.
                val image = view.findViewById<View>(R.id.image_coupon)!!
                val title = view.findViewById<View>(R.id.txt_label)!!
                val extras = FragmentNavigatorExtras(Pair(image, image.transitionName), Pair(title, title.transitionName))
                val action = CouponNavActions.factory.viewPoiDetail(
                    data.coupon.poi_id, data.coupon.poi_name_ch, null, null, data.coupon.poi_short_type, true,
                    TripUtils.convertObject(data.coupon, Poi::class.java), image.transitionName, title.transitionName, null)
                findNavController().navigate(action, extras)
            }
        }
    }
}
