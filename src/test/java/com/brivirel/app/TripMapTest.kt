package com.brivirel.app

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.Day
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The map of a trip day, against the backend stand-in: the traveller's copy of the two-day Taipei
 * sample (4 and 3 places), opened from the map button of day 1's first place in trip detail.
 */
@RunWith(RobolectricTestRunner::class)
class TripMapTest {
    private var tripId = 0
    private lateinit var activity: MainActivity
    private lateinit var map: GoogleMap

    @Before
    fun signInWithOwnTrip() {
        clearAppState()
        signIn()
        tripId = ApiService.travel98Api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
        AppDataBase.getInstance().easyObjectDao.insert(LastTrip(tripId)).blockingAwait()
    }

    private fun days(): List<Day> = ApiService.travel98Api.get_trip(tripId).blockingGet().days

    /** Opens the trip, then its day 1 map; returns the card list once the markers are drawn. */
    private fun openDayOneMap(): RecyclerView {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The copy is the last trip opened, so the first tab shows its detail.
        waitUntil { navHost().navController.currentDestination?.id == R.id.trip_detail &&
            activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 2 }
        val detail = activity.findViewById<RecyclerView>(R.id.list)!!
        detail.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        detail.layout(0, 0, 1080, 20000)
        detail.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_map)!!.performClick()
        waitUntil { mapFragment() != null }
        mapFragment()!!.getMapAsync { map = it }
        waitUntil { this::map.isInitialized && map.markers.isNotEmpty() }
        return activity.findViewById<RecyclerView>(R.id.list)!!
    }

    private fun navHost() = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single { !it.isDetached }

    private fun mapFragment(): SupportMapFragment? = navHost()
        .childFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.findFragmentById(R.id.map) as SupportMapFragment?

    private fun position(lat: String?, lng: String?) = LatLng(lat!!.toDouble(), lng!!.toDouble())

    /** The places of [day] that have a position, in order. */
    private fun placed(day: Day) = day.pois.filter { !it.lat.isNullOrEmpty() && !it.lng.isNullOrEmpty() }

    /** The map shows [day]: a marker per placed stop in order, the route through them, a card each. */
    private fun assertShowsDay(day: Day, cards: RecyclerView) {
        val pois = placed(day)
        assertEquals(pois.map { it.poi_name_ch ?: it.poi_name }, map.markers.map { it.title })
        assertEquals(pois.map { position(it.lat, it.lng) }, map.markers.map { it.position })
        assertEquals(pois.size - 1, map.polylines.size)
        map.polylines.forEachIndexed { i, line ->
            assertEquals(listOf(map.markers[i].position, map.markers[i + 1].position), line.points)
        }
        assertEquals(pois.size, cards.adapter!!.itemCount)
    }

    @Test
    fun dayOneShowsNumberedMarkersRouteCameraAndCards() {
        val cards = openDayOneMap()
        val day1 = days()[0]
        assertShowsDay(day1, cards)
        val lats = placed(day1).map { it.lat!!.toDouble() }
        val lngs = placed(day1).map { it.lng!!.toDouble() }
        val target = map.cameraPosition.target
        assertEquals((lats.min() + lats.max()) / 2, target.latitude, 1e-9)
        assertEquals((lngs.min() + lngs.max()) / 2, target.longitude, 1e-9)
    }

    @Test
    fun pickingDayTwoFromTheMenuShowsItsPlaces() {
        val cards = openDayOneMap()
        activity.findViewById<View>(R.id.txt_trip_day_int)!!.performClick()
        pickInDialogList(1)
        val day2 = days()[1]
        waitUntil { map.markers.map { it.title } == placed(day2).map { it.poi_name_ch ?: it.poi_name } }
        assertShowsDay(day2, cards)
        waitUntil { activity.findViewById<TextView>(R.id.txt_trip_day_int)?.text == activity.getString(R.string.formatter_xth_day, 2) }
    }

    @Test
    fun markerAndCardFollowEachOther() {
        val cards = openDayOneMap()
        val markers = map.markers
        // Tapping the third marker's view on the map scrolls the cards to the third place...
        val mapView = mapFragment()!!.requireView() as ViewGroup
        val third: Marker = markers[2]
        (0 until mapView.childCount).map { mapView.getChildAt(it) }.single { it.tag === third }.performClick()
        val layout = cards.layoutManager as LinearLayoutManager
        waitUntil { layout.findFirstVisibleItemPosition() <= 2 && 2 <= layout.findLastVisibleItemPosition() && cards.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertTrue(third.isInfoWindowShown)
        // ...and the card the list settles on raises its marker, shows its title, centres the camera.
        waitUntil { markers.any { it.zIndex == 101f } }
        val raised = markers.single { it.zIndex == 101f }
        assertTrue(raised.isInfoWindowShown)
        assertEquals(raised.position, map.cameraPosition.target)
        // A card's picture does what the screen's ItemCallback says: nothing, the map stays.
        cards.findViewHolderForAdapterPosition(markers.indexOf(raised))!!.itemView
            .findViewById<View>(R.id.image_go_next)!!.performClick()
        waitUntil { true }
        assertTrue(mapFragment() != null)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachMarkerShowsItsNumber() {
        openDayOneMap()
        // Taipei 101 and Elephant Mountain are both sights: only their numbers, 1 and 3, tell them apart.
        val (first, third) = listOf(map.markers[0], map.markers[2]).map { marker ->
            marker.icon.javaClass.getDeclaredField("bitmap").apply { isAccessible = true }.get(marker.icon) as Bitmap
        }
        assertFalse(first.sameAs(third))
    }
}
