/*
 * Keeps a paged list of Poi items for one type and for the most recently chosen region, rebuilding
 * the whole paging setup whenever the region changes. A RegionSelected event from the shared event
 * bus sets selectedRegion. Mapping that value through RegionPoiMapper calls createListing, and
 * pagedList and networkState follow whichever Listing is current through switchMap. The view model
 * registers on the bus when it is created and unregisters in onCleared, so the two calls stay
 * paired.
 */
package app.biz.search.keyword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.paging.Listing
import app.databinding.EventBusHolder
import app.trip.event.RegionSelected
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import org.greenrobot.eventbus.Subscribe

class PoiListViewModel(private val type: String) : ViewModel() {
  val selectedRegion = MutableLiveData<String>()
  private val listing: LiveData<Listing<Poi>> = selectedRegion.map(RegionPoiMapper(this)::apply)
  val pagedList: LiveData<PagedList<Poi>> = listing.switchMap(ResourceDataMapper::apply)
  val networkState: LiveData<NetworkState<Any>> = listing.switchMap { it.networkState }

  init {
    val refreshState = listing.switchMap { it.refreshState }
    EventBusHolder.bus.register(this)
  }

  override fun onCleared() {
    EventBusHolder.bus.unregister(this)
  }

  @Subscribe
  fun onRegionSelected(event: RegionSelected) {
    // Skipping an equal region stops a repeated event from building a new data source factory and
    // restarting paging.
    if (selectedRegion.value != event.area) {
      selectedRegion.value = event.area
    }
  }

  fun createListing(area: String): Listing<Poi> {
    val sourceFactory = PoiDataSourceFactory(type, area)
    // Pages hold 12 items, and loading starts at key 1.
    val pagedList = LivePagedListBuilder(sourceFactory, 12).setInitialLoadKey(1).build()
    val networkState = sourceFactory.dataSourceLiveData.switchMap { it.networkState }
    val refreshState = sourceFactory.dataSourceLiveData.switchMap { it.initialState }
    val retry: () -> Unit = { sourceFactory.dataSourceLiveData.value?.retryAllFailed() }
    val refresh: () -> Unit = { sourceFactory.dataSourceLiveData.value?.invalidate() }
    return Listing(pagedList, networkState, refreshState, refresh, retry)
  }

  fun retry() {
    val listing = listing.value
    listing?.retry?.invoke()
  }
}
