/*
 * Shows the region screen. It inflates the flex layout, puts it into its loading state and leaves
 * the data work to an AreaViewModel scoped to this fragment. NetworkStateObserver receives the
 * binding and the view model, while RegionListObserver receives this fragment and the binding when
 * locations change. The two public factories inflate detached views with layout params already
 * set.
 */
package com.brivirel.app.biz.main.area

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.databinding2.FlexBindingBase
import app.biz.main.area.nav.AreaFragmentArgs
import app.biz.main.area.nav.AreaViewModel
import app.biz.main.area.nav.NetworkStateObserver
import app.biz.main.area.nav.RegionListObserver
import title.binding.bind

class AreaFragment : BaseFragment() {
    val args: AreaFragmentArgs by navArgs()
    val titleLiveData = MutableLiveData<String>()
    fun createContinentTextView(): TextView {
        // Inflating with a null parent discards the XML root's layout params, so full-width,
        // wrap-height params are set here by hand.
        val textView = LayoutInflater.from(requireContext()).inflate(R.layout.text_continent, null) as TextView
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return textView
    }
    fun createCountryButton(): Button {
        // The same null-parent inflation applies, so wrap-content on both axes is set explicitly.
        val button = LayoutInflater.from(requireContext()).inflate(R.layout.button_country, null) as Button
        button.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return button
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FlexBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_areas, container, false)
        // Loading is shown before any observer is attached, so it covers the time until the view
        // model first emits.
        binding.progressLayout.showLoading()
        // The view model is scoped to the fragment rather than its view, so it survives view
        // recreation and new observers receive its current values.
        val areaViewModel = ViewModelProviders.of(this).get(AreaViewModel::class.java)
        areaViewModel.networkState.observe(viewLifecycleOwner, NetworkStateObserver(binding, areaViewModel))
        areaViewModel.locations.observe(viewLifecycleOwner, RegionListObserver(this, binding))

        // After bind links titleLiveData to this fragment, setting args.title pushes the title
        // through it.
        bind(this, titleLiveData)
        titleLiveData.value = args.title
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
