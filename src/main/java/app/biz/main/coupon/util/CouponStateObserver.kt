package app.biz.main.coupon.util

import android.view.View
import app.databinding2.ListStateBindingBase
import b.C.ta
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.brivirel.app.R
import com.brivirel.app.biz.main.coupon.CouponFragment
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.NetworkState.State

internal class CouponStateObserver(

    private val fragment: CouponFragment,

    private val binding: ListStateBindingBase

) : b.r.D<NetworkState> {

    override fun a(state: NetworkState) {

        // Any other state leaves the view unchanged.
        when (state.state) {

            State.SUCCESS -> {

                binding.layoutProcess.showContent()

                with(CouponFragment.getAdapter(fragment)) {

                    @Suppress("unchecked_cast")
                    val list = state.data!! as List<CouponSelection>

                    (dataList.clear())

                    // The list is cleared first, so the adapter holds only this result.
                    dataList.addAll(list)

                    (notifyDataSetChanged())
                }

                // The empty text is shown only when the loaded list has no items.
                binding.txtEmptyText.visibility = if ((state.data as List<CouponSelection>).isEmpty()) View.VISIBLE else View.GONE
            }

            // icon and action text are left at their defaults
            State.FAILED -> {

                // When retry is null, the retry action does nothing.
                ta.a(binding.layoutProcess, state.msg) { state.retry?.invoke() }
            }

            State.LOADING -> { binding.layoutProcess.showLoading() }

            State.EMPTY -> { ta.a(binding.layoutProcess, fragment.getString(R.string.select_or_create_a_trip), FontAwesomeIcons.fa_info_circle, R.string.my_trip, EventPostAction) }

            else -> {}
        }
    }
}
