/*
 * Declares an empty class with no members or behavior.
 */
package app.biz.main.trip

class TripsPlaceholder {
}
