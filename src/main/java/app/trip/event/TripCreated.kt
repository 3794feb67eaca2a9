/*
 * Event value carrying the integer id of a created trip.
 */
package app.trip.event

data class TripCreated( val tripId: Int) {
}
