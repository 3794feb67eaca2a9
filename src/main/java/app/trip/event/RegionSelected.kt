/*
 * Event value carrying a selected area string, compared by value.
 */
package app.trip.event

data class RegionSelected( val area: String) {
}
