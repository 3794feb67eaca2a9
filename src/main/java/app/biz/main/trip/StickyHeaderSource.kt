/*
 * Maps a row position to its day row; negative means none.
 */
package app.biz.main.trip

interface StickyHeaderSource {
    fun findPreviousDayPosition(position: Int): Int
}
