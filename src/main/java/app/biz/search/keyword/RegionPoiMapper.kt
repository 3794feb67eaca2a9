/*
 * Passes each selected region string to the view model's createListing, giving map a Function to
 * call.
 */
package app.biz.search.keyword

import androidx.arch.core.util.Function
import app.paging.Listing
import com.brivirel.app.network.Poi

class RegionPoiMapper(private val viewModel: PoiListViewModel) :
    Function<String, Listing<Poi>> {
  override fun apply(input: String): Listing<Poi> {
    return viewModel.createListing(input)
  }
}
