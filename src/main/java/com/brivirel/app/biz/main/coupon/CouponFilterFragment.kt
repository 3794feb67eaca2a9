/*
 * Shows the filters passed in as a navigation argument in a RecyclerView. When a row is tapped, it
 * broadcasts the chosen CouponFilterData and navigates away.
 */
package com.brivirel.app.biz.main.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.biz.main.coupon.util.CouponFilterAdapter
import app.biz.main.coupon.util.CouponFilterFragmentArgs
import app.databinding.EventBusHolder
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import com.brivirel.app.base.ItemCallback
import app.trip.event.CouponFilterSelected
import app.databinding2.RecyclerBindingBase

class CouponFilterFragment : BaseFragment(), ItemCallback<CouponFilterData> {

    /**
     * Filled lazily from the fragment's arguments, so it is first read in onCreateView. It fails
     * there if the arguments are missing.
     */
    private val args: CouponFilterFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RecyclerBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.fragment_coupon_filter,
            container, false
        )
        // The fragment passes itself as the ItemCallback, so row taps from the adapter reach
        // onItemClick below.
        binding.recyclerView.adapter = CouponFilterAdapter(requireContext(), args.filters, this)
        return binding.root
    }

    /**
     * The chosen filter is sent as a CouponFilterSelected event on the event bus, not as a
     * navigation result. The screen then navigates with action_coupon_filter_selected.
     */
    override fun onItemClick(what: Int, data: CouponFilterData, view: View) {
        // Only taps on layout_coupon_filter act. Any other view id is ignored.
        when (what) {
            R.id.layout_coupon_filter -> {
                // The event is posted before navigating, so any subscriber gets the filter before
                // this screen is left.
                EventBusHolder.bus.post(CouponFilterSelected(data))
                findNavController().navigate(R.id.action_coupon_filter_selected)
            }
        }
    }
}
