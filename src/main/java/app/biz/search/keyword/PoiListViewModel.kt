package app.biz.search.keyword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.biz.common.Listing
import app.databinding.LoggerHolder
import app.trip.event.RegionSelected
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import org.greenrobot.eventbus.Subscribe

class PoiListViewModel(private val type: String) : ViewModel() {
  val selectedRegion = MutableLiveData<String>()
  /**
   * Each new region value creates a new Listing; the switchMaps below drop the previous one's
   * sources.
   */
  private val listing: LiveData<Listing<Poi>> = Transformations.map(selectedRegion, RegionPoiMapper(this))
  val pagedList: LiveData<PagedList<Poi>> = Transformations.switchMap(listing, ResourceDataMapper)
  val networkState: LiveData<NetworkState<Any>> = Transformations.switchMap(listing) { it.networkState }

  init {
    val refreshState = Transformations.switchMap(listing) { it.refreshState }
    // Registering lets onRegionSelected receive events; it must be undone in onCleared.
    LoggerHolder.logger().register(this)
  }

  /**
   * Stops event delivery once the ViewModel is cleared.
   */
  override fun onCleared() {
    LoggerHolder.logger().unregister(this)
  }

  @Subscribe
  fun onRegionSelected(event: RegionSelected) {
    // An unchanged area is ignored so it does not rebuild the listing and reload page one.
    if (selectedRegion.value != event.area) {
      selectedRegion.value = event.area
    }
  }

  fun createListing(s: String?): Listing<Poi> {
    val sourceFactory = PoiDataSourceFactory(type, s)
    // Pages of 12 items, first load keyed at 1.
    val pagedList = sourceFactory.toLiveData(pageSize = 12, initialLoadKey = 1)
    val networkState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.networkState }
    val refreshState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.initialLoad }
    // Retry and refresh act on the data source current at call time; before one exists they do
    // nothing.
    val retry = { sourceFactory.dataSourceLiveData.value?.retryAllFailed() }
    val refresh = { sourceFactory.dataSourceLiveData.value?.invalidate() }
    return Listing(pagedList, networkState, refreshState, refresh, retry)
  }

  fun retry() {
    // Does nothing until a region has been selected.
    val listing = listing.value
    listing?.retry?.invoke()
  }
}
