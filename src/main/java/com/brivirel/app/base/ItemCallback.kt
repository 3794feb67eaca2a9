package com.brivirel.app.base

import android.view.View

/**
 * What a list's item views report to their screen: a click on a view of an item (what is the
 * view's id), and an item view bound at a position.
 */
interface ItemCallback<T> {
    fun onItemClick(what: Int, data: T, view: View)

    fun onItemBound(position: Int, data: T, view: View) {}
}
