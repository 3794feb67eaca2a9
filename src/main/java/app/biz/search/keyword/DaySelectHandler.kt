/*
 * Marks the clicked day as selected, rebinds every row, then passes the position to the adapter's
 * onSelected listener.
 */
package app.biz.search.keyword

class DaySelectHandler(
        private val adapter: TripDayAdapter
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.onSelected(position)
    }

}
