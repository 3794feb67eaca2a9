package com.brivirel.app.base

/**
 * A screen that gets back first (MainActivity.onBackPressed): while it is loading, back is
 * swallowed.
 */
interface BackHandlingFragment {
    val isLoading: Boolean

    /** True when the screen took the back press. */
    fun handleBackPressed(): Boolean = isLoading
}
