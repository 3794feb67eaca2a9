/*
 * Picks the pagedList out of a Listing, so switchMap can follow the paged data of the current
 * listing.
 */
package app.biz.search.keyword

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.paging.Listing
import com.brivirel.app.network.Poi

object ResourceDataMapper : Function<Listing<Poi>, LiveData<PagedList<Poi>>> {
  override fun apply(input: Listing<Poi>): LiveData<PagedList<Poi>> {
    return input.pagedList
  }
}
