/*
 * Tests the coupons tab of MainActivity under Robolectric against TestBackend. Each test signs in,
 * sets or clears the current trip by writing LastTrip to Room, starts MainActivity, selects the
 * coupons tab, and reads the texts of the rows the RecyclerView list has laid out. Location
 * permission answers are delivered through Activity's hidden dispatchRequestPermissionsResult, and
 * positions are fed to the shadow LocationManager. Every activity started is kept in started and
 * torn down in tearDown, which also clears LastTrip, because Room and the event bus outlive each
 * test.
 */
package com.brivirel.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets the list lay out all its rows at once. rowTexts reads only attached
 * children, so on a short screen rows below the fold would be missed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CouponsTest {
    /** The Chinese names of the places of sample trip 1 that have coupons. */
    private val tripCoupons = setOf("台北君悅酒店", "鼎泰豐 101店", "台北101", "饒河街觀光夜市")

    @Before
    fun setUp() {
        TestBackend.server
    }

    /**
     * Holds controllers in start order. A test that destroys one early removes it first, so
     * tearDown does not touch it again.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    /**
     * Room and the event bus outlive the test in this JVM: close the screens (their view models
     * leave the bus) and leave no current trip behind for the next test.
     */
    @After
    fun tearDown() {
        // runCatching keeps one failing controller from stopping the rest. Idling the main looper
        // then runs whatever the destruction posted before LastTrip is cleared.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        AppDataBase.getInstance().easyObjectDao.delete(LastTrip::class.java).blockingAwait()
    }

    private fun openCouponsTab(lastTrip: Int?): MainActivity {
        val objects = AppDataBase.getInstance().easyObjectDao
        // Cleared first, so null means no current trip rather than one left over by an earlier
        // run.
        objects.delete(LastTrip::class.java).blockingAwait()
        if (lastTrip != null) objects.insert(LastTrip(lastTrip)).blockingAwait()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started.add(controller)
        val activity = controller.get()
        // Setting selectedItemId switches tabs the same way a tap on the item does.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.nav_coupon
        return activity
    }

    private fun shows(activity: MainActivity, text: String): Boolean {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches any view whose text contains the given text, ignoring case.
        // isShown needs every ancestor to be visible, so matches inside hidden tabs or hidden rows
        // do not count.
        return found.any { it.isShown }
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.list)

    /** The texts of the views with [id] in the rows the list shows. */
    private fun rowTexts(activity: MainActivity, id: Int): List<String> {
        val rv = list(activity) ?: return emptyList()
        // Only children the RecyclerView has attached are read, in their order on screen. Rows
        // without a TextView of that id, such as a header, are dropped by mapNotNull.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * Searches only the direct children of the parent. first throws when no row's view of that id
     * holds exactly this text.
     */
    private fun rowWith(parent: ViewGroup, id: Int, text: String): View =
        (0 until parent.childCount).map { parent.getChildAt(it) }
            .first { it.findViewById<TextView>(id)?.text?.toString() == text }

    /** Answers the activity's permission request as the system's dialog does. */
    private fun answer(activity: MainActivity, requestCode: Int, permissions: Array<String>, result: Int) {
        // These are the extras the platform's permission result intent carries. Every permission
        // in the request gets the same result.
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result })
        // Reflection is needed because the method is not public. It is the platform's entry for a
        // permission result, so the activity and its fragments see it as a real answer.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, requestCode, data)
    }

    /** The device reports being at [lat], [lng], [later] ms from now. */
    private fun moveTo(lat: Double, lng: Double, later: Long = 0) {
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            // The fix's time is now plus later, so a fix sent later in a test can carry a time
            // after an earlier one.
            latitude = lat; longitude = lng; time = System.currentTimeMillis() + later
        }
        val app = RuntimeEnvironment.getApplication()
        // simulateLocation makes this the last known location on the shadow LocationManager and
        // passes it to the listeners registered there.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
    }

    private fun clickSegment(activity: MainActivity, id: Int) {
        // The segment buttons live in a list row, so this waits until that row has been bound
        // before clicking.
        waitUntil { list(activity)?.findViewById<View>(id) != null }
        list(activity)!!.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun myTripCoupons() {
        signIn()
        // No trip: the row that sends one to select or create a trip.
        val noTrip = openCouponsTab(null)
        val hint = RuntimeEnvironment.getApplication().getString(R.string.select_or_create_a_trip)
        waitUntil { shows(noTrip, hint) }
        // Destroys the no-trip screen and drops it from started, so the next screen starts fresh
        // with trip 1 as the current trip.
        started.removeAt(0).pause().stop().destroy()

        val activity = openCouponsTab(1)
        clickSegment(activity, R.id.btn_my_trip)
        // The wait is on the row count and the comparison is on sets, so the order of the rows
        // does not matter.
        waitUntil { rowTexts(activity, R.id.txt_label).size == tripCoupons.size }
        assertEquals(tripCoupons, rowTexts(activity, R.id.txt_label).toSet())
    }

    @Test
    fun recommendedAndFilter() {
        signIn()
        val activity = openCouponsTab(1)
        // Recommended, within 3 km of the trip: the Taipei coupons, each with its distance.
        waitUntil { rowTexts(activity, R.id.txt_label).toSet() == tripCoupons }
        assertTrue(rowTexts(activity, R.id.txt_distance).all { it.endsWith(": 0 m") })

        list(activity)!!.findViewById<View>(R.id.layout_coupon_filter)!!.performClick()
        // img_checked appears once the filter's choices are listed.
        waitUntil { activity.findViewById<View>(R.id.img_checked) != null }
        rowWith(list(activity)!!, R.id.txt_label, "東京(1)").performClick()

        // The whole list is compared, so after the filter exactly one coupon must remain.
        waitUntil { rowTexts(activity, R.id.txt_label) == listOf("一蘭拉麵 澀谷店") }
    }

    @Test
    fun nearby() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = openCouponsTab(1)
        waitUntil { rowTexts(activity, R.id.txt_label).isNotEmpty() }

        // Refused for good: the dialog offering the settings, closed with back, is a no; the error
        // row's button asks again.
        clickSegment(activity, R.id.btn_near_by)
        // Tapping Nearby asks for location permission. The request code of this first ask is kept
        // so the next ask can be told apart from it.
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val first = shadowOf(activity).lastRequestedPermission
        // With no rationale flagged, a denial counts as a refusal for good, and the app offers its
        // settings dialog.
        answer(activity, first.requestCode, first.requestedPermissions, PackageManager.PERMISSION_DENIED)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().cancel()
        val refused = app.getString(R.string.fail_to_grant)
        waitUntil { rowTexts(activity, R.id.txt_msg) == listOf(refused) }
        list(activity)!!.findViewById<View>(R.id.btn_retry)!!.performClick()
        // A new request code shows that the retry button really asked again.
        waitUntil { shadowOf(activity).lastRequestedPermission.requestCode != first.requestCode }

        // Refused: a hint, and the error row's button asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val asked = shadowOf(activity).lastRequestedPermission
        answer(activity, asked.requestCode, asked.requestedPermissions, PackageManager.PERMISSION_DENIED)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.need_grant) }
        // The error row from the first refusal stays in place.
        assertEquals(listOf(refused), rowTexts(activity, R.id.txt_msg))
        list(activity)!!.findViewById<View>(R.id.btn_retry)!!.performClick()
        waitUntil { shadowOf(activity).lastRequestedPermission.requestCode != asked.requestCode }

        // Granted, at Taipei 101: the coupons within 500 m, nearest first.
        val again = shadowOf(activity).lastRequestedPermission
        // The permissions are granted on the shadow application before the answer arrives, so a
        // check of the granted state made while handling it passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The position is set before the grant, so it is already known when location updates
        // start.
        moveTo(25.0340, 121.5645)
        answer(activity, again.requestCode, again.requestedPermissions, PackageManager.PERMISSION_GRANTED)
        // The list must hold exactly these rows, in this order.
        waitUntil { rowTexts(activity, R.id.txt_label) == listOf("台北101", "鼎泰豐 101店", "台北君悅酒店") }

        // Back from the background, the updates go on: in Shibuya, its coupon.
        started[0].pause().resume()
        // The fix is stamped 60 000 ms after now, so its time falls after the Taipei fix's.
        moveTo(35.661, 139.701, later = 60_000)
        waitUntil { rowTexts(activity, R.id.txt_label) == listOf("一蘭拉麵 澀谷店") }
    }

    @Test
    fun aTripThatFailsToLoadAgainIsShownInsteadOfTheLastCoupons() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Copies sample trip 1 through the API and makes the copy's id the current trip.
        val activity = openCouponsTab(ApiService.travel98Api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id)
        waitUntil { rowTexts(activity, R.id.txt_label).toSet() == tripCoupons }
        // The Trips tab opens the trip again from My trips while the backend is down.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        tabs.selectedItemId = R.id.nav_main
        waitUntil { activity.findViewById<View>(R.id.txt_edit) != null }
        // The Up item on the trip screen goes back to the trip list.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { shows(activity, "Two days in Taipei") }
        TestBackend.down {
            val found = ArrayList<View>()
            activity.window.decorView.findViewsWithText(found, "Two days in Taipei", View.FIND_VIEWS_WITH_TEXT)
            var row = found.first { it.isShown }
            // Climbs from the matched text to the nearest ancestor that has a click listener,
            // which is the row itself.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            // Reopening the trip while the backend is down fails with a ConnectException message.
            waitUntil { shows(activity, "ConnectException") }
        }
        tabs.selectedItemId = R.id.nav_coupon
        // The coupons tab shows the same error as the trip screen.
        waitUntil { shows(activity, "ConnectException") }
        // A new location does not bring the last coupons back over it.
        moveTo(25.0340, 121.5645)
        waitUntil { true }
        assertTrue(shows(activity, "ConnectException"))
        // None of the coupon rows from the earlier load may reappear.
        assertTrue(tripCoupons.none { shows(activity, it) })
    }

    @Test
    fun opensOrAddsACouponPlace() {
        signIn()
        val api = ApiService.travel98Api
        // Works on a copy, so adding a place leaves sample trip 1 unchanged for the other tests.
        val tripId = api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
        val activity = openCouponsTab(tripId)
        waitUntil { rowTexts(activity, R.id.txt_label).contains("台北101") }

        // The add button: the day dialog, then the place editor inserting into that day.
        rowWith(list(activity)!!, R.id.txt_label, "台北101").findViewById<View>(R.id.btn_add_destination)!!.performClick()
        val dialog = pickInDialogList(1)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_save2) != null }
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()

        // Checked on the backend rather than on screen, so the test knows the insert was saved
        // into days[1].
        waitUntil { api.get_trip(tripId).blockingGet().days[1].pois.any { it.poi_id == "1201" } }

        // A card opens its place's detail (on a new start of the screen).
        started.removeAt(0).pause().stop().destroy()
        val again = openCouponsTab(tripId)
        waitUntil { rowTexts(again, R.id.txt_label).contains("鼎泰豐 101店") }
        rowWith(list(again)!!, R.id.txt_label, "鼎泰豐 101店").performClick()
        waitUntil(20) { again.findViewById<TextView>(R.id.txt_title)?.text?.toString() == "鼎泰豐 101店" }
    }
}
