package com.brivirel.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.biz.search.keyword.PoiPagedAdapter
import app.trip.detail.poi.TripDetailAdapter
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.Poi
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Finding places from a trip day, against the backend stand-in: the traveller signs in and copies
 * the two-day Taipei sample (area TW-TPE: 6 hotels, two pages of 5), which MainActivity opens as
 * the last trip.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private var tripId = 0
    private lateinit var activity: MainActivity

    @Before
    fun signInWithOwnTrip() {
        clearAppState()
        signIn()
        tripId = ApiService.travel98Api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
        AppDataBase.getInstance().easyObjectDao.insert(LastTrip(tripId)).blockingAwait()
    }

    /** Trip detail of the copied trip; [row] lays its list out and returns the row view. */
    private fun openTrip(): RecyclerView {
        activity = startFromSplash()
        // The copy is the last trip opened, so the first tab shows its detail.
        waitUntil { currentDestination() == R.id.trip_detail &&
            activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 2 }
        return activity.findViewById<RecyclerView>(R.id.list)!!
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Rows of trip detail: summary, day 1 header, its 4 places, its add row (6), day 2 header... */
    private val day1AddRow = 6

    /** Opens day 1's add menu in trip detail and taps its hotel button. */
    private fun addHotelToDayOne(tripList: RecyclerView) {
        tripList.row(day1AddRow).findViewById<View>(R.id.fab_expand_menu_button)!!.performClick()
        tripList.row(day1AddRow).findViewById<View>(R.id.btn_add_hotel)!!.performClick()
    }

    /** Opens the hotels of the trip's area from day 1's add row; returns the place list. */
    private fun openHotels(): RecyclerView {
        addHotelToDayOne(openTrip())
        waitUntil { activity.findViewById<RecyclerView>(R.id.list_view) != null }
        return activity.findViewById<RecyclerView>(R.id.list_view)!!
    }

    private val RecyclerView.places get() = (adapter as PoiPagedAdapter).currentList?.filterNotNull() ?: emptyList()

    private fun navHost() = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single { !it.isDetached }

    private fun currentDestination() = navHost().navController.currentDestination?.id

    @Test
    fun listsTheAreasHotelsPageByPageAndRetriesAFailedPage() {
        val list = openTrip()
        // The service is away when the list opens: the first page fails and the footer offers retry.
        TestBackend.down {
            addHotelToDayOne(list)
            waitUntil { activity.findViewById<View>(R.id.retry_button)?.visibility == View.VISIBLE }
        }
        val places = activity.findViewById<RecyclerView>(R.id.list_view)!!
        assertTrue(places.places.isEmpty())
        assertTrue(activity.findViewById<TextView>(R.id.error_msg)!!.text.isNotEmpty())
        // Back again (a fresh server on the same port), retry loads page 1 and the list page 2.
        activity.findViewById<View>(R.id.retry_button)!!.performClick()
        waitUntil { places.places.size == 6 }
        assertTrue(places.places.all { it.poi_short_type == Poi.HOTEL })
        assertEquals(6, places.places.map { it.poi_id }.toSet().size)
        waitUntil { places.findViewHolderForAdapterPosition(0) != null }
        assertEquals(places.places[0].poi_name_ch,
            places.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txt_label)!!.text.toString())
        assertEquals(null, activity.findViewById<View>(R.id.retry_button)?.takeIf { it.isShown })
    }

    /** The header's area switch: the picker's country, then one of its cities. */
    private fun switchArea(country: String, city: String) {
        activity.findViewById<View>(R.id.txt_change_area)!!.performClick()
        waitUntil { textView(country) != null }
        textView(country)!!.performClick()
        waitUntil { textView(city) != null }
        textView(city)!!.performClick()
    }

    /** Back on the list (its view made again), it shows the hotels of [area]. */
    private fun waitForHotelsOf(area: String) {
        val hotels = ApiService.travel98Api.query("hotels", area, 1).blockingGet().results.map { it.poi_id }
        waitUntil { currentDestination() == R.id.poiPagingList &&
            activity.findViewById<RecyclerView>(R.id.list_view)?.places?.map { it.poi_id } == hotels }
    }

    @Test
    fun switchingTheAreaReloadsTheList() {
        val list = openHotels()
        waitUntil { list.places.size == 6 }
        switchArea("日本", "東京")
        waitForHotelsOf("JP-TYO")
    }

    @Test
    fun switchingTheAreaSavesItAsTheTripsArea() {
        openHotels()
        for ((country, city, area) in listOf(Triple("日本", "京都", "JP-KYO"), Triple("法國", "巴黎", "FR-PAR"))) {
            switchArea(country, city)
            waitForHotelsOf(area)
            val title = activity.getString(R.string.hot_place_formatter, city, activity.getString(R.string.hotel))
            waitUntil { activity.findViewById<TextView>(R.id.txt_title)?.text?.toString() == city &&
                activity.supportActionBar!!.title == title }
            assertEquals(area, ApiService.travel98Api.get_trip(tripId).blockingGet().summary.last_area)
        }
        // Back from a place of the list, the title still names Paris.
        val list = activity.findViewById<RecyclerView>(R.id.list_view)!!
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { currentDestination() == R.id.poiDetail }
        activity.onBackPressed()
        waitForHotelsOf("FR-PAR")
        waitUntil { activity.findViewById<TextView>(R.id.txt_title)?.text?.toString() == "巴黎" }
        assertEquals(activity.getString(R.string.hot_place_formatter, "巴黎", activity.getString(R.string.hotel)),
            activity.supportActionBar!!.title)
        // The trip's next place list opens on Paris.
        activity.onBackPressed()
        waitUntil { currentDestination() == R.id.trip_detail && activity.findViewById<RecyclerView>(R.id.list) != null }
        addHotelToDayOne(activity.findViewById(R.id.list)!!)
        waitForHotelsOf("FR-PAR")
        assertEquals("巴黎", activity.findViewById<TextView>(R.id.txt_title)!!.text.toString())
    }

    @Test
    fun searchesByKeywordWithEmptyTextAndNextPage() {
        openHotels()
        shadowOf(activity).clickMenuItem(R.id.action_keyword_search)
        waitUntil { activity.findViewById<View>(R.id.floating_search_view) != null }
        val input = (activity.findViewById<ViewGroup>(R.id.floating_search_view)!!).getChildAt(0) as EditText
        val results = activity.findViewById<RecyclerView>(R.id.search_results_list)!!
        // 10 places of Taipei match: page one (5) and the next by its cursor (5).
        input.setText("taipei")
        waitUntil { results.places.size == 10 }
        results.scrollToPosition(0)
        waitUntil { results.findViewHolderForAdapterPosition(0) != null }
        val first = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(results.places[0].area_name, first.findViewById<TextView>(R.id.txt_area)!!.text.toString())
        assertTrue(first.findViewById<TextView>(R.id.txt_area)!!.text.isNotEmpty())
        // Nothing matches: the empty text.
        input.setText("zzzz")
        waitUntil { results.places.isEmpty() && textShown(activity.getString(R.string.keyword_search_emtpy)) }
    }

    @Test
    fun nearbyMapShowsPlacesFiltersByTypeAndOpensOne() {
        // Raohe Night Market (day 2) has hotels and a restaurant near it: its detail, then its map.
        val tripList = openTrip()
        val rows = (tripList.adapter as TripDetailAdapter).dataList
        val at = rows.indexOfFirst { it is Poi && it.poi_id == "1207" }
        val center = rows[at] as Poi
        tripList.row(at).findViewById<View>(R.id.layout_img_poi)!!.performClick()
        waitUntil { currentDestination() == R.id.poiDetail && activity.findViewById<View>(R.id.btn_map) != null }
        activity.findViewById<View>(R.id.btn_map)!!.performClick()
        waitUntil { currentDestination() == R.id.poiMap && activity.findViewById<RecyclerView>(R.id.list)?.adapter != null }
        val near = ApiService.travel98Api.get_poi_ranges("${center.lat},${center.lng}",
            "${center.poi_short_type}${center.poi_id}").blockingGet().pois
        val cards = activity.findViewById<RecyclerView>(R.id.list)!!
        var map: GoogleMap? = null
        (navHost().childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // A marker per nearby place and one for the place itself; a card per nearby place.
        waitUntil { map?.markers?.size == near.size + 1 }
        assertEquals(near.map { it.poi_name_ch } + center.poi_name_ch, map!!.markers.map { it.title })
        assertEquals(near.size, cards.adapter!!.itemCount)
        // The hotel filter leaves the hotels only.
        activity.findViewById<View>(R.id.btn_hotel)!!.performClick()
        val hotels = near.filter { it.poi_short_type == Poi.HOTEL }
        waitUntil { cards.adapter!!.itemCount == hotels.size && map!!.markers.size == hotels.size + 1 }
        assertEquals(hotels.map { it.poi_name_ch } + center.poi_name_ch, map!!.markers.map { it.title })
        // A card opens that place's detail.
        waitUntil { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { currentDestination() == R.id.poiDetail && textShown(hotels[0].poi_name_ch!!) }
    }

    @Test
    fun addsAHotelFromTheListToDayTwo() {
        val list = openHotels()
        waitUntil { list.places.size == 6 && list.findViewHolderForAdapterPosition(1) != null }
        val hotel = list.places[1]
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_add_destination)!!.performClick()
        val dialog = pickInDialogList(1)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { currentDestination() == R.id.poi_edit }
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()
        waitUntil { currentDestination() != R.id.poi_edit }
        val day2 = ApiService.travel98Api.get_trip(tripId).blockingGet().days[1]
        assertEquals(hotel.poi_id, day2.pois.last().poi_id)
        // Back in trip detail, the hotel is the last place of day 2 (its add row follows it).
        val tripList = activity.findViewById<RecyclerView>(R.id.list)!!
        waitUntil { (tripList.adapter as TripDetailAdapter).dataList.size == 13 }
        val rows = (tripList.adapter as TripDetailAdapter).dataList
        assertEquals(hotel.poi_id, (rows[rows.size - 2] as Poi).poi_id)
        assertEquals(hotel.poi_name_ch ?: hotel.poi_name, tripList.row(rows.size - 2).findViewById<TextView>(R.id.txt_image_title)!!.text.toString())
    }

    private fun textShown(text: String) = textView(text) != null

    private fun textView(text: String): View? {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }
}
