package app.biz.search.keyword

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brivirel.app.R
import com.brivirel.app.biz.main.search.PoiPagingListFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import com.brivirel.app.network.Summary

/**
 * Names the trip's newly saved area in the list's header and in the title, which reads "area type"
 * as trip detail's add buttons open the list; states other than SUCCESS are ignored.
 */
class AreaSavedObserver(val fragment: PoiPagingListFragment) : Observer<NetworkState<Summary>> {
    override fun onChanged(state: NetworkState<Summary>) {
        if (state.state != NetworkState.State.SUCCESS) return
        val summary = state.data!!
        PoiPagingListFragment.updateTitle(fragment, summary)
        val label = fragment.getString(when (fragment.args.poiType) {
            Poi.HOTEL -> R.string.hotel
            Poi.RESTAURANT -> R.string.restaurant
            else -> R.string.sight
        })
        val title = fragment.getString(R.string.hot_place_formatter, summary.last_area_name, label)
        // The app bar fills the label from the back stack entry's own copy of the arguments when the
        // list shows again (back from a place or the area switch), and from the fragment's on a tab
        // switch (NavHostTitleObserver): the title is kept in both.
        fragment.requireArguments().putString("title", title)
        fragment.findNavController().getBackStackEntry(R.id.poiPagingList).arguments?.putString("title", title)
        (fragment.activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
