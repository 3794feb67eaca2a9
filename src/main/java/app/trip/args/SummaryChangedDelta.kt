/*
 * Bundles a new start date with the days to remove and the days to add.
 */
package app.trip.args

import com.brivirel.app.network.Day
import java.util.Date

data class SummaryChangedDelta(val startDate: Date, val removeDays: List<Day>, val newDays: List<Day>)
