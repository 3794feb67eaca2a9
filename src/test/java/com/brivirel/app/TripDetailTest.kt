package com.brivirel.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trip.detail.poi.TripDetailAdapter
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.database.Session
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.Poi
import com.brivirel.app.network.SessionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Trip detail against the backend stand-in: the traveller signs in, copies the two-day sample trip
 * (4 and 3 places) into their own trips, and that trip is the last one opened, so MainActivity's
 * first tab shows it.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailTest {
    private var tripId = 0
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun signInWithOwnTrip() {
        TestBackend.server
        val api = ApiService.travel98Api
        val session = api.session(SessionRequest("email", "traveller@example.com", "trip1234")).blockingGet()
        val db = AppDataBase.getInstance()
        db.sessionDao().insertSession(Session("current", session.lasttoken, session.access_token, "1")).blockingAwait()
        ApiService.setAccessToken(session.access_token)
        tripId = api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
        db.easyObjectDao.insert(LastTrip(tripId)).blockingAwait()
    }

    private fun openTrip(): RecyclerView {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 2 }
        return activity.findViewById(R.id.list)
    }

    private val RecyclerView.rows get() = (adapter as TripDetailAdapter).dataList

    /** Lays the list out tall enough for every row and returns the row view at [position]. */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun serverTrip() = ApiService.travel98Api.get_trip(tripId).blockingGet()

    @Test
    fun opensTheLastTripWithSummaryDaysAndPlaces() {
        val list = openTrip()
        val trip = serverTrip()
        // Summary, then per day: header, places in order, the add row.
        assertEquals(1 + 2 + 7 + 2, list.rows.size)
        val summary = list.row(0)
        assertEquals("Two days in Taipei", summary.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("2 days", summary.findViewById<TextView>(R.id.txt_days).text.toString())
        assertEquals("\$TWD ${trip.summary.trip_cost}", summary.findViewById<TextView>(R.id.txt_cost).text.toString())
        assertEquals("Day 1", list.row(1).findViewById<TextView>(R.id.text_day).text.toString())
        val firstPlace = list.row(2)
        assertEquals(trip.days[0].pois[0].poi_name, firstPlace.findViewById<TextView>(R.id.txt_image_title).text.toString())
        assertEquals("09:30 ~ 11:30", firstPlace.findViewById<TextView>(R.id.txt_time_duration).text.toString())
        assertEquals("Day 2", list.row(7).findViewById<TextView>(R.id.text_day).text.toString())
        // The trip opened is the one kept as the last trip.
        val kept = AppDataBase.getInstance().easyObjectDao.get(LastTrip::class.java).blockingGet()
        assertEquals(tripId, kept.tripId)
    }

    @Test
    fun deletesAPlaceAfterConfirming() {
        val list = openTrip()
        val second = list.rows[3] as Poi
        list.row(3).findViewById<View>(R.id.btn_delete_poi).performClick()
        waitUntil { ShadowDialogs.positiveButton() != null }
        ShadowDialogs.positiveButton()!!.performClick()
        waitUntil { !list.rows.contains(second) }
        val day = serverTrip().days[0]
        assertEquals(3, day.pois.size)
        assertTrue(day.pois.none { it.tpid == second.tpid })
        // The leg from the first place now leads to the third one.
        assertTrue(day.pois[0].route_distance!!.isNotEmpty())
    }
}
