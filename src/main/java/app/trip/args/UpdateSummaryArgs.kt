/*
 * Holds the edited trip summary fields, with the start date as text and an integer daysDiff.
 */
package app.trip.args

data class UpdateSummaryArgs(val trip_title: String,
                             val startDate: String,
                             val desc: String,
                             val isPublic: Boolean,
                             val daysDiff: Int)
