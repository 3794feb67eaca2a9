/*
 * Rebuilds the whole adapter list from a successful trip load. The summary goes first, then for
 * each day its header, its pois and a TripAction row. Days are numbered from 1 and dated one
 * calendar day apart, starting at the parsed trip_date. Each poi's seq restarts at 0 within its
 * day. One notifyDataSetChanged follows, because dataList is edited directly without per-item
 * notifications.
 */
package app.trip.detail.poi

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.GetTripResp
import com.brivirel.app.network.NetworkState
import java.util.Calendar
import app.databinding.TripUtils

class TripDetailLoadObserver(
    private val fragment: TripDetailFragment
) : Observer<NetworkState<GetTripResp>> {

    override fun onChanged(networkState: NetworkState<GetTripResp>) {
        when (networkState.state) {
            NetworkState.State.SUCCESS -> {
                val adapter = fragment.adapter
                val resp = networkState.data!!

                adapter.dataList.clear()
                adapter.dataList.add(resp.summary)

                val calendar = Calendar.getInstance()
                calendar.time = TripUtils.parseDate(resp.summary.trip_date!!)

                var dayNumber = 0
                resp.days.forEach {
                    it.date = calendar.time
                    // Pre-increment makes the first day number 1.
                    it.day = ++dayNumber
                    adapter.dataList.add(it)
                    it.pois.forEachIndexed { index, poi ->
                        poi.seq = index
                    }
                    adapter.dataList.addAll(it.pois)
                    adapter.dataList.add(TripAction(it))
                    calendar.add(Calendar.DATE, 1)
                }

                fragment.adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

}
