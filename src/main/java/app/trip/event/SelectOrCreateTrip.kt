/*
 * Marker event with no fields; a plain class compares by identity.
 */
package app.trip.event

class SelectOrCreateTrip {
}
