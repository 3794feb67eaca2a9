/*
 * Drives MainActivity under Robolectric through the first tab: the trip list, creating a trip by
 * area and dates, editing a trip, Up navigation and copying a sample. Screens are read by exact
 * visible text, found by a depth-first walk of the window's view tree, and clicked through the
 * nearest ancestor that has a click listener. The current screen is known from the navigation
 * destination of the one attached NavHostFragment. Trips a test needs beforehand are made with
 * blocking calls on ApiService.travel98Api before the activity starts, and results are checked
 * either on screen or through the same API.
 */
package com.brivirel.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.savvi.rangedatepicker.CalendarPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.GregorianCalendar

/** The first tab: my trips, a new trip with its area and dates, and a copied sample. */
@RunWith(RobolectricTestRunner::class)
class TripsTest {

    @Before
    fun freshMember() {
        clearAppState()
        signInAsNewMember()
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    private fun start(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Matches the whole text exactly, so a row whose text merely contains the string is not found;
     * the first match in tree order wins.
     */
    private fun Activity.shown(text: String): View? = find(window.decorView) { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * Pre-order: a view is tested before its children, and the first match is returned at once;
     * null when nothing in the subtree matches.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Waits for the text first, because rows appear only after the list has loaded.
     */
    private fun Activity.clickText(text: String) {
        waitUntil { shown(text) != null }
        val view = shown(text)!!
        // A row's text is inside the row that takes the click.
        var clickable: View = view
        // Stops at the first ancestor with a listener, or at the top of the tree when none has
        // one.
        while (!clickable.hasOnClickListeners() && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
    }

    private fun Activity.currentDestination(): Int {
        // single() throws when there is no attached NavHostFragment or more than one, and the cast
        // throws for any other activity.
        val host = (this as MainActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { !it.isDetached }
        return host.navController.currentDestination!!.id
    }

    /**
     * Three days from 2025/10/01, so the trip list shows it as 2025/10/01 to 2025/10/03.
     */
    private fun createKyotoTrip() = ApiService.travel98Api.create_trip(CreateTrip.Request(CreateTrip.Summary("JP-KYO", "京都", "I",
        "2025/10/01", "3", "", "D", "Kyoto in autumn", "2025/09/01", "test"), 3)).blockingGet().trip_id

    /** Trip detail of a new trip, as the first tab opens the trip last opened, from the app's start. */
    private fun openKyotoTrip(): MainActivity {
        // Stored as the last trip before the app starts, so the first tab opens straight on this
        // trip's detail.
        AppDataBase.getInstance().easyObjectDao.insert(LastTrip(createKyotoTrip())).blockingAwait()
        val activity = startFromSplash()
        waitUntil { activity.currentDestination() == R.id.trip_detail && activity.shown("Kyoto in autumn") != null }
        return activity
    }

    /**
     * Masks DISPLAY_HOME_AS_UP out of the action bar's display options; true when the Up arrow is
     * on.
     */
    private fun MainActivity.upShown() = supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    @Test
    fun myTripsShowsEachTripWithItsDates() {
        createKyotoTrip()
        val activity = start()
        waitUntil { activity.shown("Kyoto in autumn") != null }
        // The double space after the tilde must match the row's text exactly, since shown compares
        // whole strings.
        assertNotNull(activity.shown("2025/10/01 ~  2025/10/03"))
    }

    @Test
    fun createTripWithAreaAndDates() {
        val activity = start()
        // No trips yet: the empty row's button starts a new trip.
        waitUntil { activity.findViewById<View>(R.id.button_retry)?.isShown == true }
        assertEquals(activity.getString(R.string.create_a_trip), activity.findViewById<Button>(R.id.button_retry)!!.text.toString())
        activity.findViewById<View>(R.id.button_retry)!!.performClick()
        activity.clickText("日本")
        activity.clickText("京都")
        waitUntil { activity.currentDestination() == R.id.createTripFragment }
        val create = activity.findViewById<Button>(R.id.btn_create)!!
        create.performClick()
        // An empty title stops the create and shows a toast instead of leaving the screen.
        assertEquals(activity.getString(R.string.valid_trip_title_empty), ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.edt_trip_name)!!.text = "Autumn leaves"
        activity.findViewById<TextView>(R.id.txt_start_date)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val picker = find(dialog.window!!.decorView) { it is CalendarPickerView } as CalendarPickerView
        // The two selections form a range: 3 to 6 November is four days, which is why the saved
        // trip has "4" days.
        picker.selectDate(GregorianCalendar(2030, Calendar.NOVEMBER, 3).time)
        picker.selectDate(GregorianCalendar(2030, Calendar.NOVEMBER, 6).time)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("2030/11/06", activity.findViewById<TextView>(R.id.txt_end_date)!!.text.toString())
        activity.findViewById<TextView>(R.id.edt_desc)!!.text = "Temples"
        // Turning the switch on makes the trip public, which is checked as privacy "P" below.
        activity.findViewById<View>(R.id.sw_public_trip)!!.performClick()
        create.performClick()

        waitUntil { activity.currentDestination() == R.id.trip_detail }
        // single() also checks that the new member now has exactly one trip, the one just created.
        val trip = ApiService.travel98Api.get_my_trips().blockingGet().trips.single()
        assertEquals("Autumn leaves", trip.trip_name)
        assertEquals("4", trip.days)
        assertEquals("P", trip.privacy)
    }

    @Test
    fun upFromTripDetailLeadsToMyTrips() {
        val activity = openKyotoTrip()
        assertTrue(activity.upShown())
        // Stands in for a tap on the toolbar's Up arrow, which Android sends with the id
        // android.R.id.home.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { activity.currentDestination() == R.id.myTripsFragment && activity.shown("Kyoto in autumn") != null }
        // The Coupons tab's start screen has no Up.
        activity.findViewById<View>(R.id.nav_coupon)!!.performClick()
        waitUntil { activity.currentDestination() == R.id.couponFragment }
        assertFalse(activity.upShown())
    }

    @Test
    fun myTripsShowsARenamedTripWhenShownAgain() {
        val activity = openKyotoTrip()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        activity.clickText("Kyoto in autumn")
        waitUntil { activity.currentDestination() == R.id.trip_detail && activity.findViewById<View>(R.id.txt_edit) != null }
        activity.findViewById<View>(R.id.txt_edit)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_create) != null }
        activity.findViewById<TextView>(R.id.edt_trip_name)!!.text = "Kyoto at night"
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        waitUntil { activity.currentDestination() == R.id.trip_detail && activity.shown("Kyoto at night") != null }
        activity.onBackPressed()
        // The list must show the new title, so My trips has to load the trips again when it is
        // shown a second time.
        waitUntil { activity.currentDestination() == R.id.myTripsFragment && activity.shown("Kyoto at night") != null }
    }

    @Test
    fun copySampleTripIntoMyTrips() {
        val activity = start()
        activity.clickText(activity.getString(R.string.see_sample_trips))
        activity.clickText("Tokyo weekend")
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Confirming the copy dialog makes the copy; the test then waits for it to appear under My
        // trips.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { activity.currentDestination() == R.id.myTripsFragment && activity.shown("Tokyo weekend") != null }
    }
}
