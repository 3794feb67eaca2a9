/*
 * Robolectric tests of the place detail screen of MainActivity. Each test works on a fresh copy of
 * sample trip "1", renamed after its id so openPlace can find it among trips left by other tests.
 * openPlace moves from My trips to the trip's list and then to a place, returning its
 * PoiDetailFragment. Detail, trip and map state are read through detail, serverPlace and map, and
 * every view check is set against the backend's own answer. The tests cover the day note and
 * marker, next places with a failed load and retry, the coupon page, the route mode, editing the
 * place and starting navigation.
 */
package com.brivirel.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TripUtils
import app.trip.detail.poi.TripDetailAdapter
import com.brivirel.app.biz.main.poi_detail.PoiDetailFragment
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.PatchTrip
import com.brivirel.app.network.Poi
import com.google.android.gms.maps.GoogleMap
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Place detail against the backend stand-in: the traveller signs in, copies the two-day Taipei
 * sample (Taipei 101, Din Tai Fung, Elephant Mountain, Grand Hyatt on day 1), opens it from My
 * trips and a place from the trip's list, as the app does.
 */
@RunWith(RobolectricTestRunner::class)
class PoiDetailTest {
    private var tripId = 0
    /**
     * Evaluated on each access, so it always names the current copy, for example "Taipei trip 42"
     * when the copy gets id 42.
     */
    private val tripTitle get() = "Taipei trip $tripId"
    private lateinit var activity: MainActivity
    private val api get() = ApiService.travel98Api

    @Before
    fun signInWithOwnTrip() {
        clearAppState()
        signIn()
        // A copy of its own under a name of its own, as the backend keeps other tests' trips.
        tripId = api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
        // patch_trip is given the trip's update_timestamp read just before it, so the rename
        // applies to the copy in its current state.
        val stamp = api.get_trip(tripId).blockingGet().summary.update_timestamp
        api.patch_trip(tripId, stamp, PatchTrip.Request("update_summary", mapOf("trip_title" to tripTitle))).blockingGet()
    }

    /** Lays the list out tall enough for every row and returns the row view at [position]. */
    private fun RecyclerView.row(position: Int): View {
        // A 20000-pixel-high exact measure makes the list bind every row at once.
        // findViewHolderForAdapterPosition only finds rows that are laid out, and the !! fails for
        // a position past the end.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text matches.
     */
    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
        else -> false
    }

    /**
     * Opens the trip from My trips, taps the place at [position] of the trip's list and waits for
     * the place's detail.
     */
    private fun openPlace(position: Int = 2): PoiDetailFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for at least one trip keeps the row search below from running on an empty list.
        waitUntil { activity.findViewById<RecyclerView>(R.id.my_list)?.adapter?.itemCount ?: 0 > 0 }
        val trips = activity.findViewById<RecyclerView>(R.id.my_list)!!
        (0 until trips.adapter!!.itemCount).map { trips.row(it) }
            .first { it.hasText(tripTitle) }.performClick()
        // More than two rows means at least one place row follows the summary and day header.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 2 }
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Fails early if the row at position is a header or add row rather than a place.
        assertTrue((list.adapter as TripDetailAdapter).dataList[position] is Poi)
        list.row(position).findViewById<View>(R.id.layout_img_poi)!!.performClick()
        waitUntil { detail() != null }
        return detail()!!
    }

    /**
     * Takes the last PoiDetailFragment that has a view, so after opening a next place it returns
     * the newest detail rather than the first one.
     */
    private fun detail(): PoiDetailFragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<PoiDetailFragment>().lastOrNull { it.view != null }

    /**
     * Reads day 1's places from the server on each call, so it reflects changes the app has just
     * saved.
     */
    private fun serverPlace(position: Int) = api.get_trip(tripId).blockingGet().days[0].pois[position]

    /**
     * getMapAsync answers through a callback, so the map is caught in a local and awaited.
     */
    private fun PoiDetailFragment.map(): GoogleMap {
        var map: GoogleMap? = null
        (childFragmentManager.findFragmentById(R.id.map) as com.google.android.gms.maps.SupportMapFragment)
            .getMapAsync { map = it }
        waitUntil { map != null }
        return map!!
    }

    @Test
    fun opensAPlaceOfTheTripWithItsDayNoteAndMarker() {
        val fragment = openPlace()
        val b = fragment.binding
        val place = api.get_poi_detail("sights", "1201").blockingGet()
        waitUntil { b.descText.text.isNotEmpty() }
        assertEquals(place.poi_name_ch, b.titleText.text.toString())
        assertEquals(place.addr, b.locationText.text.toString())
        assertEquals(place.poi_description_orig, b.descText.text.toString())
        assertEquals("Day 1", b.dayText.text.toString())
        // The note joins the place's time range and price on separate lines;
        // editsThePlaceOfTheTrip expects the user's note appended as a third line.
        assertEquals("09:30 ~ 11:30\nTWD 600", b.noteText.text.toString())
        val map = fragment.map()
        waitUntil { map.markers.isNotEmpty() }
        assertEquals(1, map.markers.size)
        // The marker sits on the place's latitude, compared within 1e-9 degrees.
        assertEquals(place.lat!!.toDouble(), map.markers[0].position.latitude, 1e-9)
    }

    @Test
    fun showsTheNextPlacesRetriesAFailedLoadAndOpensACard() {
        val fragment = openPlace()
        waitUntil { fragment.goNextAdapter.itemCount > 0 }
        // The id given to get_next is the place's short type letter followed by its id, here "S"
        // and 1201.
        val expected = api.get_next("S1201").blockingGet().pois[0]
        val card = fragment.binding.goNextList.row(0)
        assertEquals(expected.poi.poi_name_ch, card.findViewById<TextView>(R.id.txt_label)!!.text.toString())
        assertEquals(TripUtils.formatDistance(expected.distance), card.findViewById<TextView>(R.id.txt_distance)!!.text.toString())
        // A next place with no Chinese name is added under its own name: the day dialog opens.
        fragment.goNextAdapter.resp.pois[1].poi.poi_name_ch = null
        fragment.binding.goNextList.row(1).findViewById<View>(R.id.btn_go_next_add_destination)!!.performClick()
        // The dialog is dismissed once its first entry is picked; opening it is the only thing
        // checked.
        pickInDialogList(0).dismiss()

        // With the backend down, the card's place opens but its next places fail and offer a retry.
        TestBackend.down {
            card.performClick()
            // Waits for a detail other than the first whose error layout is visible, that is the
            // card's place with its next places failed.
            waitUntil { detail().let { it !== fragment && it?.binding?.errorLayout?.visibility == View.VISIBLE } }
        }
        val next = detail()!!
        assertEquals(expected.poi.poi_name_ch, next.binding.titleText.text.toString())
        signIn()
        next.binding.goNextRetryButton.performClick()
        waitUntil { next.goNextAdapter.itemCount > 0 }
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, next.binding.errorLayout.visibility)
    }

    @Test
    fun showsThePlacesCouponAndOpensItsPage() {
        val b = openPlace().binding
        waitUntil { b.couponLayout.visibility == View.VISIBLE }
        // first throws if no coupon has poi_id 1201, so a missing coupon fails here.
        val coupon = api.get_coupons().blockingGet().coupons.first { it.poi_id == "1201" }
        assertEquals(coupon.highlight, b.couponLabelText.text.toString())
        b.couponContentLayout.performClick()
        waitUntil { webView() != null }
        assertTrue(shadowOf(webView()).lastLoadedUrl.contains("/coupons/${coupon.id}"))
    }

    /**
     * Finds the first fragment whose root view is a WebView, which is how the coupon page is
     * shown.
     */
    private fun webView(): WebView? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }
        .mapNotNull { it.view as? WebView }.firstOrNull()

    @Test
    fun changesTheRouteModeToTheNextStop() {
        val b = openPlace().binding
        // The panel starts collapsed with walking chosen, and the walking text is kept to compare
        // after the switch.
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, b.slidingPanel.panelState)
        assertTrue(b.walkRadio.isChecked)
        val walking = b.distanceText.text.toString()
        b.drivingRadio.performClick()
        // Waiting for both the stored mode and the enabled first radio means the text is read
        // after the change is saved and the controls accept input.
        waitUntil { serverPlace(0).route_mode == "driving" && b.modeGroup.getChildAt(0).isEnabled }
        val stop = serverPlace(0)
        // The label is built as "<distance> Driving <duration>" from the first stop's route fields
        // on the server.
        assertEquals("${stop.route_distance} Driving ${stop.route_duration}", b.distanceText.text.toString())
        assertTrue(b.distanceText.text.toString() != walking)
        assertTrue(b.drivingRadio.isChecked)
    }

    @Test
    fun editsThePlaceOfTheTrip() {
        val fragment = openPlace()
        fragment.binding.editPoiText.performClick()
        waitUntil { activity.findViewById<EditText>(R.id.edt_notes) != null }
        // The edit screen opens filled with the place's title.
        assertEquals("Taipei 101", activity.findViewById<EditText>(R.id.edt_title)!!.text.toString())
        activity.findViewById<EditText>(R.id.edt_notes)!!.setText("Go up at sunset.")
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()
        // Back on the detail once a detail view exists and the notes field is gone.
        waitUntil { detail()?.view != null && activity.findViewById<EditText>(R.id.edt_notes) == null }
        assertEquals("Go up at sunset.", serverPlace(0).note)
        assertEquals("09:30 ~ 11:30\nTWD 600\nGo up at sunset.", detail()!!.binding.noteText.text.toString())
    }

    @Test
    fun navigatesWithAMapsAppOrSaysThereIsNone() {
        val b = openPlace().binding
        b.navButton.performClick()
        // With no maps app installed, tapping navigate only shows a toast.
        assertEquals(activity.getString(R.string.not_found_google_map), ShadowToast.getTextOfLatestToast())

        // Installing the package lets the next tap find an app to start.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.apps.maps"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.apps.maps" }
        })
        b.navButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.apps.maps", intent.`package`)
        // The destination parameter carries the place's name exactly as the string here.
        assertEquals("台北101", intent.data!!.getQueryParameter("destination"))
    }
}
