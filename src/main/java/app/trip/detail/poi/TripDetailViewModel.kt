/*
 * Holds one trip's detail state: the trip and its id as LiveData, restored from the
 * SavedStateHandle or loaded afresh. Each request kind is a RequestStateLiveData built from a
 * launcher that is given this model, and all of them are kept in one list so that a new trip id
 * resets them together. The model stays registered on the event bus from construction until it is
 * cleared.
 */
package app.trip.detail.poi

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.databinding.EventBusHolder
import app.databinding.TripUtils
import app.trip.args.RequestStateLiveData
import app.trip.args.SummaryChangedDelta
import app.trip.event.TripCreated
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.Day
import com.brivirel.app.network.GetDistance
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.RouteMode
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.greenrobot.eventbus.Subscribe
import kotlin.math.roundToInt

class TripDetailViewModel(val state: SavedStateHandle) : ViewModel()  {

    /**
     * These are the keys under which the saved state holds the trip id and the full trip response.
     */
    val TRIP_RESP = "trip_resp"
    val TRIP_ID = "trip_id"

    /**
     * Starts as an empty state so observers see a value before any load ends.
     */
    val tripData = MutableLiveData<NetworkState<GetTripResp>>(NetworkState.empty())
    val tripIdData = MutableLiveData<NetworkState<Int>>()

    val easyObjectDao = AppDataBase.getInstance().easyObjectDao

    /**
     * Declared above the fetcher properties so the list exists when their initializers call
     * createFetcher; declared below them, add would hit a null list.
     */
    private val fetchers = ArrayList<RequestStateLiveData<*, *>>()

    /**
     * The id and the trip are restored separately, and only a missing trip calls loadTrip, so a
     * saved id without a saved trip still loads.
     */
    init {
        EventBusHolder.bus.register(this)
        val tripId = state.get<Int>(TRIP_ID)
        val trip = state.get<GetTripResp>(TRIP_RESP)

        if (tripId != null) {
            tripIdData.value = NetworkState.success(tripId)
        }

        if (trip != null) {
            tripData.value = NetworkState.success(trip)
        }else{
            loadTrip()
        }

    }

    fun <T, P> createFetcher(launcher: (MutableLiveData<NetworkState<P>>, T)->Job) = RequestStateLiveData<T, P>(launcher).apply {
        this@TripDetailViewModel.fetchers.add(this)
    }

    val deletePoiFetcher = createFetcher(DeletePoiLauncher(this))
    val movePoiFetcher = createFetcher(ReorderPoisLauncher(this))
    val insertPoiFetcher: RequestStateLiveData<PatchTrip.Request.UpsertPoi, Poi> = createFetcher( InsertPoiLauncher(this) )
    val updatePoiFetcher = createFetcher(UpdatePoiLauncher(this))
    val deleteTripFetcher = createFetcher(DeleteTripLauncher(this))
    val routeModeFetcher = createFetcher(ChangeRouteModeLauncher(this))
    val areaFetcher = createFetcher(UpdateAreaAction(this))
    val dayFetcher = createFetcher(InsertPoiLauncher(this))
    val updateSummaryFetcher = createFetcher(UpdateSummaryLauncher(this))

    /**
     * Returns a NONEED result without a network call when either poi lacks a coordinate, including
     * a null pre, which is why pre!! below cannot fail. Otherwise it sends "lat,lng" strings,
     * falls back to DRIVING for a null mode and suspends until the request on the io scheduler
     * ends.
     */
    suspend fun fetchDistance(cur: Poi, pre: Poi?, routeMode: String? = cur.route_mode): GetDistance.Response {
        // Without coordinates on both ends there is no distance to ask for
        if (
            TextUtils.isEmpty(cur.lat) || TextUtils.isEmpty(cur.lng) ||
            TextUtils.isEmpty(pre?.lat) || TextUtils.isEmpty(pre?.lng)
        ) {
            return GetDistance.Response(
                true,
                GetDistance.Result(
                    "NONEED",
                    "NONEED"
                )
            )
        }

        return ApiService.travel98Api.get_distance(
            "${cur.lat},${cur.lng}",
            "${pre!!.lat},${pre.lng}",
            mode = routeMode ?: RouteMode.DRIVING
        ).subscribeOn(
            Schedulers.io()
        ).await()
    }

    override fun onCleared() {
        EventBusHolder.bus.unregister(this)
    }


    /**
     * Returns the position of the first day with this tdid, or -1 when none matches.
     */
    fun indexOfDay(tdid: String): Int {
        trip.days.forEachIndexed { index, day ->
            if (day.tdid == tdid) {
                return index
            }
        }

        return -1
    }


    /**
     * Throws unless tripData holds data, so callers may use it only after a trip is set or loaded.
     */
    val trip get() = tripData.value!!.data!!

    fun findDayById(tdid: String): Day? = trip.days.find { it.tdid == tdid }
    fun findPoiById(tpid: String): Poi? {
        trip.days.forEach { day ->
            day.pois.forEach { poi ->
                if (poi.tpid == tpid) {
                    return poi
                }
            }
        }
        return null
    }


    /**
     * Changes the current trip in place without setting tripData again. It copies the summary
     * fields when they are present, removes the listed days and appends an empty day for each new
     * date. A removed tdid that matches no day makes day!! throw.
     */
    fun applyTripUpdate(newData: PatchTrip.Response): SummaryChangedDelta {
        val newDays = ArrayList<Day>()
        val delDays = ArrayList<Day>()
        trip.apply {
            newData.summary?.let {
                summary.apply {
                    this.last_area = it.last_area
                    this.last_area_name = it.last_area_name
                    this.last_area_path = it.last_area_path
                    this.privacy = it.privacy
                    this.trip_date = it.trip_date
                    this.trip_desc = it.trip_desc
                    this.trip_title = it.trip_title
                    this.trip_type = it.trip_type
                    this.trip_days = it.trip_days
                    this.update_timestamp = it.update_timestamp
                }
            }

            newData.removedDays?.let { tdids ->
                tdids.forEach { tdid ->
                    val day = trip.days.firstOrNull() { it.tdid == tdid }
                    trip.days.remove(day)
                    delDays.add(day!!)
                }
            }

            newData.newDays?.let { tdids ->
                tdids.forEach { iso8601 ->
                    Day(
                        "",
                        "",
                        "",
                        "",
                        ArrayList<Poi>(),
                        iso8601
                    ).also { day ->
                        trip.days.add(day)
                        newDays.add(day)
                    }
                }
            }
        }

        return SummaryChangedDelta(TripUtils.parseDate(trip.summary.trip_date!!), delDays, newDays)
    }



    /**
     * Converts and rounds each poi's cost separately. With trip currency TWD, a JPY cost "1000" at
     * rate "0.21" gives 210 and a TWD cost "150.6" gives 151, for a total of 361. A missing rate
     * counts as 1 and an unparseable cost counts as 0.
     */
    fun recalculateTripCost():Int{
        val summary = trip.summary
        val allPois = ArrayList<Poi>().apply { trip.days.forEach { day -> addAll(day.pois) }}
        val newAmount = allPois.fold(0){ sum, poi ->
            // A cost in the trip's own currency needs no conversion
            val exrate = if(summary.trip_currency == poi.poi_currency) "1" else poi.exchange_rate
            val newCost = (exrate?.toDoubleOrNull() ?: 1.0) * (poi.poi_cost?.toDoubleOrNull() ?: 0.0);
            sum + newCost.roundToInt()
        }

        summary.trip_cost = newAmount.toString()
        return newAmount
    }


    fun loadTrip() {
        viewModelScope.launch { LoadLastTripCoroutine(this@TripDetailViewModel)() }
    }

    /**
     * Resets every registered fetcher before publishing the new id, so request states left over
     * from the previous trip are not seen under the new one.
     */
    fun onTripIdSet(tripId: Int) {
        fetchers.forEach { it.reset() }
        tripIdData.value = NetworkState.success(tripId)

        viewModelScope.launch { setTripIdCoroutine(tripId) }
    }

    @Subscribe
    fun onTripCreated(event: TripCreated) {
        onTripIdSet(event.tripId)
    }

}
