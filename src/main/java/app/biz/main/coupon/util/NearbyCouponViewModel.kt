/*
 * Combines a trip response and a coupon list, both wrapped in NetworkState, into one list of
 * screen items. A change in either source reaches updateUiState through the two observers. When
 * both have succeeded, it pairs each coupon with its nearest trip POI into couponsState and then
 * calls rebuildItems. rebuildItems picks an item source by sortMode.type and publishes a list
 * headed by sortMode itself. Filter events from the event bus, sort changes, and NearbyItemSource
 * location or error updates rebuild the list again from the stored couponsState.
 */
package app.biz.main.coupon.util

import android.location.Location
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.databinding.AppHolder
import app.databinding.EventBusHolder
import app.databinding.TripUtils
import app.trip.event.CouponFilterSelected
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFilterData
import com.brivirel.app.network.GetCoupons.Coupon
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * This view model merges the data from [NetworkState].
 */
class NearbyCouponViewModel(val tripDataLiveData : LiveData<NetworkState<GetTripResp>>,
                            private val couponsLiveData: LiveData<NetworkState<List<Coupon>>>):ViewModel() {
    /**
     * On success its first element is sortMode, followed by the items of the current sort mode;
     * otherwise it carries the empty, loading or failed state.
     */
    private val uiItems = MutableLiveData<NetworkState<List<Any>>>()

    /**
     * Set to a success value only by updateUiState after both sources succeed, and reset to null
     * first on every source change; while null, rebuildItems leaves uiItems as it is.
     */
    private val couponsState = MutableLiveData<NetworkState<List<CouponWithMinDistancePoi>>>()


    /**
     * Starts at type 1, so the first list comes from locationSource; type 0 shows coupons at trip
     * POIs and any other type uses nearbySource.
     */
    val sortMode = SegmentData(1)

    private val tripObserver = TripStateObserver<NetworkState<GetTripResp>>(this)
    private val couponsObserver = CouponsStateObserver<NetworkState<List<Coupon>>>(this)

    /**
     * Defaults to the same type and value1 as the largest of the three distance filters offered by
     * buildFilters.
     */
    private var selectedFilter = CouponFilterData(CouponFilterData.type_distance, value1 = 3000)


    private val locationSource: ItemSource = CouponListSource(this)


    private val tripSource = TripCouponItemSource(this)

    /**
     * The observers are registered with no lifecycle owner, so they stay active until onCleared
     * removes them; the bus registration is undone there as well.
     */
    init {
        Timber.d("init")
        tripDataLiveData.observeForever(tripObserver)
        couponsLiveData.observeForever(couponsObserver)
        rebuildItems()

        EventBusHolder.bus.register(this)
    }

    val nearbySource = NearbyItemSource()

    override fun onCleared() {
        tripDataLiveData.removeObserver(tripObserver)
        couponsLiveData.removeObserver(couponsObserver)
        EventBusHolder.bus.unregister(this)
    }

    fun getUiItems(): MutableLiveData<NetworkState<List<Any>>> {
        return uiItems
    }

    fun getCouponsState(): MutableLiveData<NetworkState<List<CouponWithMinDistancePoi>>> {
        return couponsState
    }

    fun getSelectedFilter(): CouponFilterData {
        return selectedFilter
    }

    /**
     * Needs a successful merge, since it reads couponsState data with !!; returns the three
     * distance filters first, then one filter per area.
     */
    fun buildFilters(): ArrayList<CouponFilterData> {
        val coupons = couponsState.value!!.data

        val ret = arrayListOf<CouponFilterData>(CouponFilterData(CouponFilterData.type_distance, value1 = 500),
            CouponFilterData(CouponFilterData.type_distance, value1 = 1000),
            CouponFilterData(CouponFilterData.type_distance, value1 = 3000)
        )

        // Coupons sharing an area_name form one filter whose label carries the count, e.g. four
        // coupons in area "X" give the label "X(4)" with value "X".
        coupons!!.groupBy { it.coupon.area_name }
            .map {
                val areaName = it.key
                val areaCoupons: List<CouponWithMinDistancePoi> = it.value
                CouponFilterData(CouponFilterData.type_area, "$areaName(${areaCoupons.size})", 0, areaName)
            }.apply {
                ret.addAll(this)
            }.apply {
                // Only the first filter equal to selectedFilter in type, value1 and label is
                // marked checked; if none matches, nothing is checked.
                ret.find {
                    selectedFilter.type == it.type
                            && selectedFilter.value1 == it.value1
                            && selectedFilter.label == it.label }?.isChecked = true
            }

        return ret
    }

     fun updateUiState() {
         // The last merge is dropped until both sources succeed again, so a later sort, filter or
         // location change does not rebuild the list from it over a loading or failed state.
         couponsState.value = null

         // The order decides which state wins: an empty trip shows empty even if coupons failed,
         // and a failed trip is reported before failed coupons; anything else, including null
         // values, shows loading.
         if (tripDataLiveData.value?.state == NetworkState.State.EMPTY) {
             uiItems.value = NetworkState.empty()
         } else if (tripDataLiveData.value?.state == NetworkState.State.SUCCESS && couponsLiveData.value?.state == NetworkState.State.SUCCESS) {
            // merge with distance
            val pois = tripDataLiveData.value!!.data!!.days.flatMap { it.pois.asIterable() }

            // Each coupon gets the trip POI with the smallest straight-line distance in metres,
            // e.g. POIs at 120 m and 800 m give that POI and dist 120.
            val couponWithDist = couponsLiveData.value!!.data!!.map {
                val couponLocation = Location("a")
                val poiLocation = Location("b")
                couponLocation.longitude = it.lng.toDouble()
                couponLocation.latitude = it.lat.toDouble()

                // POIs missing either coordinate are skipped, so their lat and lng can be parsed
                // with !! below.
                val poi = pois.filter { !TextUtils.isEmpty(it.lat) && !TextUtils.isEmpty(it.lng) }.minByOrNull {
                    poiLocation.longitude = it.lng!!.toDouble()
                    poiLocation.latitude = it.lat!!.toDouble()
                    couponLocation.distanceTo(poiLocation)
                }
                // Stays at Float.MAX_VALUE when no POI has coordinates, and poi is then null.
                var dist = Float.MAX_VALUE

                // poiLocation is reused inside minByOrNull and last holds whichever POI was
                // compared last, so the distance to the chosen POI is computed again here.
                poi?.apply {
                    poiLocation.longitude = poi.lng!!.toDouble()
                    poiLocation.latitude = poi.lat!!.toDouble()
                    dist = couponLocation.distanceTo(poiLocation)
                }

                CouponWithMinDistancePoi(it, poi, dist)
            }

            couponsState.value = NetworkState.success(couponWithDist)

            rebuildItems()
        } else if(tripDataLiveData.value?.state == NetworkState.State.FAILED) {
             uiItems.value = NetworkState(tripDataLiveData.value!!.state, tripDataLiveData.value!!.msg, retry = tripDataLiveData.value!!.retry)
         } else if(couponsLiveData.value?.state == NetworkState.State.FAILED) {
             uiItems.value = NetworkState(couponsLiveData.value!!.state, couponsLiveData.value!!.msg, retry = couponsLiveData.value!!.retry)
         } else {
             uiItems.value = NetworkState.loading()
         }
    }

    private fun rebuildItems(){
        if(couponsState.value?.state == NetworkState.State.SUCCESS) {
            // sortMode goes first, ahead of the items from the selected source.
            val tmpItems = arrayListOf<Any>(sortMode)

            val items = when (sortMode.type) {
                1 -> {
                    locationSource.loadItems()
                }

                0 -> {
                    val pois = tripDataLiveData.value!!.data!!.days.flatMap { it.pois.asIterable() }
                    // Keeps only coupons whose poi_id equals some POI of any trip day, shown
                    // without a distance text; if none remain, a single EmptyData message is shown
                    // instead.
                    val data = couponsState.value!!.data!!.filter {
                        pois.any { poi ->
                            poi.poi_id == it.coupon.poi_id
                        }
                    }.map {
                        CardViewItemData(it.coupon.image_url, it.coupon.poi_name_ch, null, it.coupon.poi_short_type, it.coupon.area_name, it.coupon.highlight, it)
                    }
                    if (data.isEmpty()) {
                        listOf(
                            EmptyData(
                                AppHolder.application.getString(
                                    R.string.empty_coupon_my_trip)))
                    } else {
                        data
                    }
                }
                else -> {
                    nearbySource.loadItems()
                }
            }

            tmpItems.addAll(items)
            uiItems.value = NetworkState.success(tmpItems)
        } else {
            // Copies the state, message and retry of a non-success couponsState; a null
            // couponsState changes nothing.
            couponsState.value?.apply {
                uiItems.value = NetworkState(this.state, this.msg, retry = this.retry)
            }
        }

    }



    /**
     * Called by the event bus for each selected filter; it stores the filter and rebuilds the list
     * from the current merge.
     */
    @Subscribe
    fun onCouponSelected(event: CouponFilterSelected) {
        this.selectedFilter = event.data
        rebuildItems()
    }

    fun setSortMode(type: Int) {
        sortMode.type = type
        rebuildItems()
    }

    /**
     * Lists coupons within 500 m of the last known location, or a message item when there is an
     * error, no location or no coupon in range.
     */
    inner class NearbyItemSource : ItemSource {

        private var error : Throwable? = null

        private var location : Location? = null


        override fun loadItems() : List<Any> {
            val data = arrayListOf<Any>()
            // A stored error takes precedence over any location.
            if (error != null) {
                data.add(ErrorData(error!!))
            }else if(location != null) {
                // Called only from rebuildItems after a successful merge, so couponsState data is
                // present here.
                val coupons = couponsState.value!!.data!!
                val coupnsWithDist = coupons.map {
                    val cLocation = Location("B")
                    cLocation.longitude = it.coupon.lng.toDouble()
                    cLocation.latitude = it.coupon.lat.toDouble()

                    Pair(it, location!!.distanceTo(cLocation))
                }.filter {
                    // Distances are in metres; e.g. coupons at 300 m and 700 m leave only the
                    // first, and sorting runs only when more than one remains.
                    it.second <= 500
                }.let {
                    if (it.size > 1) {
                        it.sortedWith(ValueComparator())
                    } else {
                        it
                    }
                }


                val nearby = coupnsWithDist.map {
                    val coupon = it.first.coupon
                    // The distance is truncated to whole metres before formatting, e.g. 432.7
                    // becomes 432.
                    val distStr = AppHolder.application.getString(R.string.distance_form, TripUtils.formatDistance(it.second.toInt()))

                    CardViewItemData(coupon.image_url, coupon.poi_name_ch, distStr, coupon.poi_short_type, coupon.area_name, coupon.highlight, it.first)
                }

                if (nearby.isEmpty()) {
                    data.add(EmptyData(AppHolder.application.getString(R.string.empty_near_by)))
                }

                data.addAll(nearby)
            } else {
                data.add(EmptyData(AppHolder.application.getString(R.string.loading_location)))
            }

            return data
        }

        /**
         * Passing null clears the error; either way the whole list is rebuilt, whichever sort mode
         * is shown.
         */
        fun setError(e: Throwable?) {
            error = e
            rebuildItems()
        }

        /**
         * A null location always rebuilds, even if none was stored before; a non-null one rebuilds
         * only when it differs from the stored one by !=.
         */
        fun setLocation(newLocation: Location?) {
            if (newLocation == null || newLocation != location) {
                location = newLocation
                rebuildItems()
            }
        }

    }

}
