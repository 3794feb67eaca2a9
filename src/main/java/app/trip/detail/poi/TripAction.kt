/*
 * Mutable wrapper holding one arbitrary data value, with data-class equality.
 */
package app.trip.detail.poi

data class TripAction(var data: Any)
