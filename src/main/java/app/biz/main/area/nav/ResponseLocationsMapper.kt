/*
 * An RxJava Function that maps an AreaResponse to its locations list and returns it unchanged.
 */
package app.biz.main.area.nav

import com.brivirel.app.network.AreaResponse
import io.reactivex.functions.Function

object ResponseLocationsMapper : Function<AreaResponse, ArrayList<AreaResponse.Location>> {

    override fun apply(response: AreaResponse) =
        response.locations

}
