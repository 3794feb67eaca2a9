/*
 * Builds a city picker from the region in the navigation args without any loading step. The area
 * layout shows its content at once, is cleared, then gets one heading with the region name and one
 * button per city. Each button gets its own CityClickListener carrying that city's id and name
 * plus this fragment and the binding. The title goes through titleLiveData via bind, after which
 * args.title is set.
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
import androidx.navigation.fragment.navArgs
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment
import app.databinding2.FlexBindingBase
import app.biz.main.area.nav.CitiesFragmentArgs
import app.biz.main.area.nav.CityClickListener
import title.binding.bind

class CitiesFragment : BaseFragment() {
    val args: CitiesFragmentArgs by navArgs()
    val titleLiveData = MutableLiveData<String>()
    fun createContinentTextView(): TextView {
        // A null parent discards the XML layout params, so full-width, wrap-height params are
        // applied here.
        val textView = LayoutInflater.from(requireContext()).inflate(R.layout.text_continent, null) as TextView
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return textView
    }
    fun createCountryButton(): Button {
        // Params are set by hand for the same reason; wrap-content on both axes sizes the button
        // to its text.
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
        binding.progressLayout.showContent()
        // Clearing first leaves only the views added below, whatever the inflated layout
        // contained.
        binding.flexLayout.removeAllViews()
        val continent = createContinentTextView()
        continent.text = args.region.area_name_tc
        binding.flexLayout.addView(continent)
        val cities = args.region.cities
        // A null city list leaves just the region heading, and an empty list gives the same
        // result.
        if(cities != null) {
            for (city in cities) {
                val btn = createCountryButton()
                btn.text = city.area_name_tc
                binding.flexLayout.addView(btn)
                // One listener is built per button, so each click carries its own city's id and
                // name; for example, three cities yield three separate listeners.
                btn.setOnClickListener(CityClickListener(city.area_id, city.area_name_tc, this, binding))
            }
        }
        bind(this, titleLiveData)
        titleLiveData.value = args.title
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
