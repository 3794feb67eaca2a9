/*
 * Renders each NetworkState of the coupon list into the fragment. SUCCESS copies the data into the
 * adapter and toggles the empty text, FAILED and EMPTY show an error view, and LOADING shows the
 * loading view.
 */
package app.biz.main.coupon.util

import android.view.View
import androidx.lifecycle.Observer
import app.databinding2.ListStateBindingBase
import com.brivirel.app.ui.showError
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.NetworkState.State

internal class CouponStateObserver(

    private val fragment: CouponFragment,

    private val binding: ListStateBindingBase

) : Observer<NetworkState<List<Any>>> {

    override fun onChanged(state: NetworkState<List<Any>>) {

        when (state.state) {

            State.SUCCESS -> {

                binding.progressLayout.showContent()

                with(fragment.adapter) {

                    // SUCCESS is expected to carry data, because a null here throws
                    // NullPointerException.
                    val list = state.data!!

                    dataList.clear()

                    dataList.addAll(list)

                    // The whole list is redrawn because its contents were replaced rather than
                    // diffed.
                    notifyDataSetChanged()
                }

                // Content stays shown for an empty list. For example, data = [] makes emptyText
                // VISIBLE over it.
                binding.emptyText.visibility = if (state.data!!.isEmpty()) View.VISIBLE else View.GONE
            }

            // icon and action text are left at their defaults
            State.FAILED -> {

                // A null retry leaves the error action doing nothing.
                binding.progressLayout.showError(state.msg) { state.retry?.invoke() }
            }

            State.LOADING -> { binding.progressLayout.showLoading() }

            // The my_trip action runs EventPostAction, which asks for a trip to be selected or
            // created.
            State.EMPTY -> { binding.progressLayout.showError(fragment.getString(R.string.select_or_create_a_trip), FontAwesomeIcons.fa_info_circle, R.string.my_trip, EventPostAction) }

            else -> {}
        }
    }
}
