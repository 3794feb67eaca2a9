/*
 * Marks a type that can report whether it is currently enabled.
 */
package app.databinding

interface Toggleable {
    fun isEnabled(): Boolean
}
