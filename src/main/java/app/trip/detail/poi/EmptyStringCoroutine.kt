/*
 * Returns an empty string from a suspending call and does nothing else.
 */
package app.trip.detail.poi

class EmptyStringCoroutine {
    suspend operator fun invoke(): String {
        return ""
    }
}
