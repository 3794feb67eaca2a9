/*
 * Describes moving a Poi: the Day and position it now has, plus the Day and position it came from,
 * as one value with data-class equality.
 */
package app.trip.args

import com.brivirel.app.network.Day
import com.brivirel.app.network.Poi

data class ReorderArgs(val currentDay: Day,
                       val currentPoi: Poi,
                       val currentPosition: Int,
                       val fromDay: Day,
                       val fromPosition: Int)
