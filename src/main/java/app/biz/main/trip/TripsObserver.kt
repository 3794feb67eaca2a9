/*
 * Turns each network state of the trips request into screen changes. Success shows the content and
 * fills the adapter, and loading shows the progress view. Failure shows a snackbar whose action
 * asks the view model to retry. A success without data leaves the adapter unchanged.
 */
package app.biz.main.trip

import androidx.lifecycle.Observer
import app.databinding2.ProgressListBinding
import app.ui.Snackbars
import com.brivirel.app.network.MyTripsResponse
import com.brivirel.app.network.NetworkState
import timber.log.Timber

class TripsObserver<T>(
    private val binding: ProgressListBinding,
    private val adapter: TripsAdapter,
    val viewModel: MyTripsViewModel
) : Observer<NetworkState<MyTripsResponse>> {

    override fun onChanged(p: NetworkState<MyTripsResponse>) {
        Timber.d(p.toString())
        when (p.state) {
            NetworkState.State.SUCCESS -> {
                binding.dataLayout.showContent()
                p.data?.let { data ->
                    binding.dataLayout.showContent()
                    // The placeholder always comes first, and an EmptyItem follows only when there
                    // are no trips. So 2 trips give 3 rows, and no trips give 2.
                    val list = arrayListOf<Any>()
                    list.add(TripsPlaceholder())
                    list.addAll(data.trips)
                    if (data.trips.size == 0) {
                        list.add(EmptyItem())
                    }
                    adapter.setItems(list)
                }
            }
            NetworkState.State.LOADING -> {
                binding.dataLayout.showLoading()
            }
            NetworkState.State.FAILED -> {
                Snackbars.show(binding.dataLayout, p.msg,
                    callback = RetryCallback(this))
            }
            else -> {
            }
        }
    }
}
