/*
 * Rebuilds the area screen's flex layout each time the observed location list changes. For each
 * location that has regions, the fragment creates a heading view showing the location's name,
 * followed by one button per region, all appended in list order. Each button gets a
 * RegionClickListener that refers back to this observer to reach the fragment.
 */
package app.biz.main.area.nav

import androidx.lifecycle.Observer
import app.databinding2.FlexBindingBase
import com.brivirel.app.biz.main.area.AreaFragment
import com.brivirel.app.network.AreaResponse.Location

class RegionListObserver(
    val fragment: AreaFragment,
    val binding: FlexBindingBase
) : Observer<ArrayList<Location>> {

    override fun onChanged(locations: ArrayList<Location>) {
        // Clearing first keeps repeated emissions from stacking duplicate views.
        binding.flexLayout.removeAllViews()
        locations.forEach { location ->
            if (location.regions.isNotEmpty()) {
                val continentTextView = fragment.createContinentTextView()
                continentTextView.text = location.name
                binding.flexLayout.addView(continentTextView)
                location.regions.forEach { region ->
                    val countryButton = fragment.createCountryButton()
                    countryButton.text = region.area_name_tc
                    binding.flexLayout.addView(countryButton)

                    val areaId = region.area_id
                    val areaName = region.area_name_tc
                    countryButton.setOnClickListener(
                        RegionClickListener(
                            region = region,
                            areaId = areaId,
                            areaName = areaName,
                            observer = this
                        )
                    )
                }
            }
        }
    }

}
