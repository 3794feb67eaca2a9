/*
 * Applies a successful day-change result to the trip detail list. Removed days leave the adapter,
 * and the remaining days are renumbered and redated from the new start date. Each new day not
 * already listed is then appended after the last day, with its places and a trailing TripAction
 * row. Once all of this is done the update-summary fetcher is reset; non-success states are
 * ignored.
 */
package app.trip.detail.poi

import androidx.lifecycle.Observer
import app.trip.args.SummaryChangedDelta
import com.brivirel.app.biz.main.trip.detail.TripDetailFragment
import com.brivirel.app.network.Day
import com.brivirel.app.network.NetworkState
import java.util.Date

class TripDaysLoadObserver(
    private val fragment: TripDetailFragment
) : Observer<NetworkState<SummaryChangedDelta>> {

    override fun onChanged(networkState: NetworkState<SummaryChangedDelta>) {
        when (networkState.state) {
            NetworkState.State.SUCCESS -> {
                networkState.data!!.removeDays.forEach {
                    fragment.adapter.removeDay(it)
                }

                fragment.adapter.notifyItemChanged(0)

                // Renumbering runs before new days are added, so each new day is derived from an
                // up-to-date last day.
                fragment.adapter.assignDates(networkState.data!!.startDate)

                networkState.data!!.newDays.forEach {
                    if(!fragment.adapter.dataList.contains(it)) {
                        // At least one Day must remain in the list, or the cast to Day fails.
                        val lastDay = fragment.adapter.dataList.findLast {
                            it is Day
                        } as Day

                        // A new day follows the last day already in the list.
                        it.day = lastDay.day!! + 1
                        // 86,400,000 ms is one day, so if the last day is day 3, the new day
                        // becomes day 4, dated 24 hours after it.
                        it.date = Date(lastDay.date!!.time + (60*60*24*1000))

                        fragment.adapter.addItem(it)

                        it.pois.forEach {
                            fragment.adapter.addItem(it)
                        }

                        fragment.adapter.addItem(TripAction(it))
                    }
                }

                fragment.viewModel.updateSummaryFetcher.reset()
            }
            else -> {}
        }
    }

}
