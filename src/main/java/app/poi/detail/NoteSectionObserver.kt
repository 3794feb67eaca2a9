/*
 * Binds the note section each time the POI detail state reaches success; loading and failed states
 * leave the section unchanged.
 */
package app.poi.detail

import androidx.lifecycle.Observer
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi

class NoteSectionObserver(private val fragment: PoiDetailFragment) : Observer<NetworkState<Poi>> {

    override fun onChanged(networkState: NetworkState<Poi>) {
        when (networkState.state) {
            NetworkState.State.SUCCESS -> fragment.bindNoteSection(networkState.data)
            else -> Unit
        }
    }
}
