/*
 * Drives MainActivity under Robolectric against the local backend and checks each trip-detail
 * action twice: on screen and through get_trip. Every test runs signInWithOwnTrip first, so it
 * starts with a cleared database, a signed-in session and its own copied trip id. openTrip then
 * stores that id as LastTrip before it builds the activity, because the first tab reads it on
 * start. Helpers lay the list out by hand, press MaterialDialog buttons and feed touch events.
 * waitUntil spins the main looper until loads and saves finish. Row positions rest on the
 * adapter's order: summary, then per day a header, its places and an add row.
 */
package com.brivirel.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventBusHolder
import app.trip.detail.poi.TripDetailAdapter
import app.trip.event.SelectOrCreateTrip
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.LastTrip
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.Day
import com.brivirel.app.network.Poi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Trip detail against the backend stand-in: the traveller signs in, copies the two-day sample trip
 * (4 and 3 places) into their own trips, and that trip is the last one opened, so MainActivity's
 * first tab shows it.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailTest {
    private var tripId = 0
    /**
     * Holds the activity that openTrip builds; reading it before openTrip has run throws, since it
     * is lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun signInWithOwnTrip() {
        // Order matters: the database and token are cleared before signIn stores new ones, and the
        // copy runs after signIn as the signed-in account.
        clearAppState()
        signIn()
        // Copies the sample trip "1", so each test edits a copy with a new trip_id rather than the
        // sample itself.
        tripId = ApiService.travel98Api.copy_trip(CreateTrip.CopyRequest("1")).blockingGet().trip_id
    }

    /**
     * The trip last opened is kept in Room; MainActivity's first tab, trip detail, opens it again on
     * the next start.
     */
    private fun openTrip(): RecyclerView {
        // Inserted before the activity is built, because the first tab reads LastTrip while it
        // starts.
        AppDataBase.getInstance().easyObjectDao.insert(LastTrip(tripId)).blockingAwait()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Waits for more than two rows, so days and places have loaded and not only the summary; a
        // missing list or adapter counts as zero.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) > 2 }
        return activity.findViewById<RecyclerView>(R.id.list)!!
    }

    private fun confirmDialog() {
        // Waits for a showing dialog, then presses its positive button; the latest dialog is
        // assumed to be a MaterialDialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
    }

    /**
     * The adapter's backing list mixes summary, Day, Poi and add-row items; tests index it by
     * position.
     */
    private val RecyclerView.rows get() = (adapter as TripDetailAdapter).dataList

    /** Lays the list out tall enough for every row and returns the row view at [position]. */
    private fun RecyclerView.row(position: Int): View {
        // RecyclerView only creates view holders for rows inside its bounds, so an exact
        // 20000-pixel height lets findViewHolderForAdapterPosition reach rows far down the list.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads the trip straight from the backend, so assertions check what was saved, not only what
     * is shown.
     */
    private fun serverTrip() = ApiService.travel98Api.get_trip(tripId).blockingGet()

    @Test
    fun opensTheLastTripWithSummaryDaysAndPlaces() {
        val list = openTrip()
        val trip = serverTrip()
        // Summary, then per day: header, places in order, the add row.
        assertEquals(1 + 2 + 7 + 2, list.rows.size)
        // Worked layout of the 12 rows: summary at 0, Day 1 header at 1, four places at 2 to 5,
        // add row at 6, Day 2 header at 7, three places at 8 to 10, add row at 11.
        val summary = list.row(0)
        assertEquals("Two days in Taipei", summary.text(R.id.txt_title))
        assertEquals("2 days", summary.text(R.id.txt_days))
        // The cost label is the server's trip_cost prefixed with the TWD currency.
        assertEquals("\$TWD ${trip.summary.trip_cost}", summary.text(R.id.txt_cost))
        assertEquals("Day 1", list.row(1).text(R.id.text_day))
        val firstPlace = list.row(2)
        assertEquals(trip.days[0].pois[0].poi_name, firstPlace.text(R.id.txt_image_title))
        assertEquals("09:30 ~ 11:30", firstPlace.text(R.id.txt_time_duration))
        assertEquals("Day 2", list.row(7).text(R.id.text_day))
        // Opening it stored it again as the last trip.
        assertEquals(tripId, AppDataBase.getInstance().easyObjectDao.get(LastTrip::class.java).blockingGet().tripId)
    }

    @Test
    fun deletesAPlaceAfterConfirming() {
        val list = openTrip()
        // Row 3 is day 1's second place; it is kept to check that it leaves both the list and the
        // server.
        val second = list.rows[3] as Poi
        list.row(3).findViewById<View>(R.id.btn_delete_poi)!!.performClick()
        confirmDialog()
        // Waits on the adapter's own list, which drops this Poi once the delete has gone through.
        waitUntil { !list.rows.contains(second) }
        val day = serverTrip().days[0]
        // Day 1 had four places, so three remain.
        assertEquals(3, day.pois.size)
        assertTrue(day.pois.none { it.tpid == second.tpid })
        // The leg from the first place now leads to the third one.
        assertTrue(day.pois[0].route_distance!!.isNotEmpty())
    }

    @Test
    fun placeDetailShowsTheSavedLegAfterADeleteInADayOfThree() {
        val list = openTrip()
        // Day 2's middle place goes; its first place's leg now leads to the last one.
        list.row(9).findViewById<View>(R.id.btn_delete_poi)!!.performClick()
        confirmDialog()
        // 12 rows less the deleted place leaves 11.
        waitUntil { list.rows.size == 11 }
        // Day 2's first place is still at row 8; tapping its image opens the place detail inside
        // the same activity.
        list.row(8).findViewById<View>(R.id.layout_img_poi)!!.performClick()
        val activity = controller.get()
        waitUntil { activity.findViewById<View>(R.id.layout_next_stop) != null }
        val saved = serverTrip().days[1].pois[0]
        // The next-stop label joins the saved route_distance and route_duration around "Transit",
        // so it must match what the server stored after the delete.
        assertEquals("${saved.route_distance} Transit ${saved.route_duration}",
            activity.findViewById<View>(R.id.layout_next_stop)!!.text(R.id.txt_distance))
    }

    @Test
    fun addsAnEventToADayAndRefusesAnEmptyTitle() {
        val list = openTrip()
        val activity = controller.get()
        // Taken before the add so that the later check can expect exactly the new budget on top.
        val costBefore = serverTrip().summary.trip_cost!!.toInt()
        // Day 2's add row: the menu opens, then its event button leads to the place editor.
        val addRow = list.row(11)
        addRow.findViewById<View>(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button)!!.performClick()
        addRow.findViewById<View>(R.id.btn_add_event)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_save2) != null }
        // A save with no title is refused with a toast and the editor stays open, so the second
        // save below reuses it.
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()
        assertEquals("Please enter the Event name", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.edt_title)!!.setText("Lantern walk")
        activity.findViewById<EditText>(R.id.edt_budget)!!.setText("150")
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()
        // Waits until the trip list is back and holds the new event by name.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)?.let { l -> l.rows.any { it is Poi && it.poi_name == "Lantern walk" } } == true }
        val rows = activity.findViewById<RecyclerView>(R.id.list)!!.rows
        // It follows day 2's three places.
        assertEquals("Lantern walk", (rows[11] as Poi).poi_name)
        val day2 = serverTrip().days[1]
        // The event is stored last in day 2 with the event type, and its budget of 150 is added to
        // trip_cost.
        assertEquals(listOf(Poi.EVENT, "Lantern walk"), day2.pois.last().let { listOf(it.poi_type, it.poi_name) })
        assertEquals(costBefore + 150, serverTrip().summary.trip_cost!!.toInt())
    }

    @Test
    fun editsAPlaceWithACostInAnotherCurrency() {
        val list = openTrip()
        val activity = controller.get()
        // Day 1's first place; this same object is watched later for its new currency.
        val place = list.rows[2] as Poi
        val costBefore = serverTrip().summary.trip_cost!!.toInt()
        list.row(2).findViewById<View>(R.id.btn_edit_poi)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_save2) != null }
        activity.findViewById<EditText>(R.id.edt_budget)!!.setText("10")
        activity.findViewById<EditText>(R.id.edt_notes)!!.setText("Audio guide")
        // A start time picked before the currency is kept when the editor shows again, and saved.
        activity.findViewById<View>(R.id.edt_start_time)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        // Sets the time picker to 12:45 directly and confirms it before the currency is changed.
        picker.findViewById<TimePicker>(com.afollestad.materialdialogs.datetime.R.id.datetimeTimePicker)!!.apply { hour = 12; minute = 45 }
        picker.getActionButton(WhichButton.POSITIVE).performClick()
        activity.findViewById<View>(R.id.txt_currency)!!.performClick()
        // The currencies list (get_currencies): US dollars at 32.4.
        waitUntil { currencyRow(activity, "USD") != null }
        currencyRow(activity, "USD")!!.performClick()
        // The currency label reading USD shows the editor is back from the currency list.
        waitUntil { activity.findViewById<TextView>(R.id.txt_currency)?.text?.toString() == "USD" }
        // The start time picked earlier has survived the visit to the currency list.
        assertEquals("12:45", activity.findViewById<TextView>(R.id.edt_start_time)!!.text.toString())
        activity.findViewById<View>(R.id.btn_save2)!!.performClick()
        // Waits for the trip list again and for the held Poi to read USD, which requires that
        // object to be updated rather than replaced.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list) != null && place.poi_currency == "USD" }
        // Worked cost: 10 USD at 32.4 is 324 TWD; the test takes the place's earlier share of
        // trip_cost as 600, so the total drops by 276.
        val expected = costBefore - 600 + 324
        // Row 0 is the summary, whose cost label follows the new total.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)!!.row(0).text(R.id.txt_cost) == "\$TWD $expected" }
        val saved = serverTrip().days[0].pois[0]
        assertEquals(listOf("10", "USD", "Audio guide", "12:45"), listOf(saved.poi_cost, saved.poi_currency, saved.note, saved.from_time))
        assertEquals(expected, serverTrip().summary.trip_cost!!.toInt())
    }

    private fun currencyRow(activity: MainActivity, key: String): View? {
        // The currency list uses its own id, list_view; null is returned until it exists.
        val list = activity.findViewById<RecyclerView>(R.id.list_view) ?: return null
        // Only attached child views are searched, so the wanted row must be laid out on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.txt_key)?.text?.toString() == key }
    }

    @Test
    fun reordersAPlaceByDragAndFetchesItsLegsAgain() {
        val list = openTrip()
        // Day 1's first two places, at rows 2 and 3.
        val (first, second) = list.rows[2] as Poi to list.rows[3] as Poi
        // Long press on the day's first place, drag it below the second one and drop it.
        list.scrollBy(0, list.findViewHolderForAdapterPosition(2)!!.itemView.top)
        shadowOf(Looper.getMainLooper()).idle()
        val from = list.findViewHolderForAdapterPosition(2)!!.itemView
        val below = list.findViewHolderForAdapterPosition(3)!!.itemView
        // Touches are made at the row's horizontal centre.
        val x = from.width / 2f
        val startY = from.top + from.height / 2f
        // A sideways swipe over the row is no drag: the row stays as it is.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 160f,
                MotionEvent.ACTION_UP to 160f)) touch(list, action, x - dx, startY)
        // Idles 600 ms so that any pending long press would have fired; a scale of 1 shows the
        // sideways moves kept a drag from starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1f, from.scaleX)
        // This press stays still, and the wait ends once the row is lifted, seen as a scale above
        // 1.
        touch(list, MotionEvent.ACTION_DOWN, x, startY)
        waitUntil { list.findViewHolderForAdapterPosition(2)!!.itemView.scaleX > 1f }
        // Eleven steps of a tenth of the row height each end 1.1 row heights down, past the row
        // below.
        for (step in 1..11) touch(list, MotionEvent.ACTION_MOVE, x, startY + below.height * step / 10f)
        touch(list, MotionEvent.ACTION_UP, x, startY + below.height * 1.1f)
        // The server's first two tpids swap, which shows the drop was saved.
        waitUntil { serverTrip().days[0].pois.map { it.tpid }.take(2) == listOf(second.tpid, first.tpid) }
        assertEquals(listOf(second, first), list.rows.subList(2, 4))
        // The leg from the new first place now leads to the moved one (get_distance again).
        val leg = ApiService.travel98Api.get_distance("${second.lat},${second.lng}", "${first.lat},${first.lng}",
            second.route_mode!!).blockingGet().result.distance
        // The expected value comes from a fresh get_distance for the new pair in second's
        // route_mode, so the saved leg must have been fetched again.
        waitUntil { serverTrip().days[0].pois[0].route_distance == leg }
    }

    @Test
    fun theDayHeaderIsDrawnOverTheRowsScrolledUnderIt() {
        val list = openTrip()
        // Scrolls 10 pixels past row 2's top, so Day 1's own header row is off screen and only a
        // header drawn over the rows can show that text.
        list.scrollBy(0, list.findViewHolderForAdapterPosition(2)!!.itemView.top + 10)
        shadowOf(Looper.getMainLooper()).idle()
        // The texts in the order they are drawn: day 1's header comes last, over its first place.
        val texts = ArrayList<String>()
        // A Canvas that records text in draw order instead of painting; every drawText and
        // drawTextRun overload is caught, whichever one the text views use.
        list.draw(object : Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                texts += text.substring(start, end)
            }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                texts += text.subSequence(start, end).toString()
            }
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) {
                texts += String(text, index, count)
            }
            override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int,
                    x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts += text.subSequence(start, end).toString() }
            override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int,
                    x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts += String(text, index, count) }
        })
        // The first place's name is drawn under the header.
        assertTrue(texts.contains((list.rows[2] as Poi).poi_name))
        // "Day 1" comes after every row's text, so it is drawn on top.
        assertEquals("Day 1", texts.last())
    }

    /**
     * Shared by touch so that every event of one gesture carries the time of its ACTION_DOWN.
     */
    private var downTime = 0L

    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float) {
        // idleFor below advances Robolectric's clock by 50 ms, so each event carries a later time
        // than the one before.
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        // Dispatched on the RecyclerView itself so its item touch handling sees the whole gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The summary's edit link opens the trip editor. */
    private fun openEditor(list: RecyclerView): MainActivity {
        val activity = controller.get()
        // The summary row's edit link.
        list.row(0).findViewById<View>(R.id.txt_edit)!!.performClick()
        // btn_create appearing marks the editor as shown.
        waitUntil { activity.findViewById<View>(R.id.btn_create) != null }
        return activity
    }

    /**
     * Sets text directly, including the date fields, without going through any picker.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

    @Test
    fun editsTheTripsNameDescriptionDatesAndPublicFlag() {
        val activity = openEditor(openTrip())
        activity.type(R.id.edt_trip_name, "Taipei again")
        activity.type(R.id.edt_desc, "Second visit")
        activity.type(R.id.txt_start_date, "2025/03/01")
        activity.type(R.id.txt_end_date, "2025/03/02")
        // Clicking toggles the public switch; afterwards the saved privacy is expected to be P.
        activity.findViewById<View>(R.id.sw_public_trip)!!.performClick()
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        // The editor returns to trip detail, whose summary then shows the new name.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)?.let { it.row(0).text(R.id.txt_title) == "Taipei again" } == true }
        val summary = serverTrip().summary
        // Two consecutive days give trip_days 2, and trip_date holds the start date.
        assertEquals(listOf("Taipei again", "Second visit", "2025/03/01", "2", "P"),
            listOf(summary.trip_title, summary.trip_desc, summary.trip_date, summary.trip_days, summary.privacy))
    }

    @Test
    fun shortensTheTripOnlyAfterConfirming() {
        val list = openTrip()
        val activity = openEditor(list)
        val start = serverTrip().summary.trip_date!!
        // An end equal to the start makes a one-day trip, which would drop day 2.
        activity.type(R.id.txt_end_date, start)
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The warning's text names the new length, 1 day.
        assertTrue(dialog.view.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)!!.text.contains("last 1 day"))
        // Cancelling saves nothing: both days stay on the server.
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, serverTrip().days.size)
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        confirmDialog()
        // After confirming, a single Day header is left in the list.
        waitUntil { activity.findViewById<RecyclerView>(R.id.list)?.let { l -> l.rows.count { it is Day } == 1 } == true }
        // Only day 1 remains, with its four places.
        assertEquals(listOf(4), serverTrip().days.map { it.pois.size })
    }

    @Test
    fun deletesTheTripAfterConfirming() {
        val activity = openEditor(openTrip())
        activity.findViewById<View>(R.id.btn_delete)!!.performClick()
        confirmDialog()
        // Several NavHostFragments can exist; single() requires exactly one that is not detached,
        // the host of the shown tab.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { !it.isDetached }
        // Deleting returns to myTripsFragment.
        waitUntil { host.navController.currentDestination?.id == R.id.myTripsFragment }
        assertTrue(ApiService.travel98Api.get_my_trips().blockingGet().trips.none { it.trip_id == tripId.toString() })
        // An absent LastTrip makes the Single fail; onErrorComplete turns that into an empty
        // Maybe, so blockingGet returns null.
        assertNull(AppDataBase.getInstance().easyObjectDao.get(LastTrip::class.java).toMaybe().onErrorComplete().blockingGet())
    }

    @Test
    fun refusesAnEmptyNameAndAnEndBeforeTheStart() {
        val activity = openEditor(openTrip())
        activity.type(R.id.edt_trip_name, "")
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        // An empty name is refused with this toast.
        assertEquals(activity.getString(R.string.valid_trip_title_empty), ShadowToast.getTextOfLatestToast())
        activity.type(R.id.edt_trip_name, "Taipei")
        activity.type(R.id.txt_start_date, "2025/03/02")
        activity.type(R.id.txt_end_date, "2025/03/01")
        activity.findViewById<View>(R.id.btn_create)!!.performClick()
        // An end date before the start date is refused with its own toast.
        assertEquals(activity.getString(R.string.valid_start_date_end_date), ShadowToast.getTextOfLatestToast())
        // The server title is unchanged, so neither attempt was saved.
        assertEquals("Two days in Taipei", serverTrip().summary.trip_title)
    }

    /**
     * Finds a laid-out coupon card by its label; null while the list is missing or the card isn't
     * attached.
     */
    private fun MainActivity.couponRow(name: String): View? = findViewById<RecyclerView>(R.id.list)?.let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txt_label)?.text?.toString() == name }
    }

    /**
     * Coupons use the same list id, so the safe cast gives null unless trip detail's adapter is
     * shown.
     */
    private fun MainActivity.tripRows() = (findViewById<RecyclerView>(R.id.list)?.adapter as? TripDetailAdapter)?.dataList

    /** Picks the day in the add dialog and saves the place editor. */
    private fun MainActivity.addToDayAndSave(day: Int) {
        // pickInDialogList takes a zero-based index: 0 is day 1 and 1 is day 2.
        pickInDialogList(day).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { findViewById<View>(R.id.btn_save2) != null }
        findViewById<View>(R.id.btn_save2)!!.performClick()
    }

    @Test
    fun selectOrCreateATripFromCouponsShowsMyTrips() {
        openTrip()
        val activity = controller.get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        // The current destination of the one attached nav host, that is, the shown tab's screen.
        fun shown() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { !it.isDetached }.navController.currentDestination?.id
        tabs.selectedItemId = R.id.nav_coupon
        waitUntil { shown() == R.id.couponFragment }
        // What the coupons' "my trip" button posts: the Trips tab comes back with My trips.
        EventBusHolder.bus.post(SelectOrCreateTrip())
        // Both the selected tab and the destination must change.
        waitUntil { tabs.selectedItemId == R.id.nav_main && shown() == R.id.myTripsFragment }
    }

    @Test
    fun addingFromACouponOrAPlaceDetailKeepsEachTabsScreens() {
        // Stored before the splash start so that the first tab opens this trip.
        AppDataBase.getInstance().easyObjectDao.insert(LastTrip(tripId)).blockingAwait()
        // Goes through SplashActivity, which, once signed in, starts MainActivity with the intent
        // used here.
        val activity = startFromSplash()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        // A coupon card's add button, day 2: the Trips tab shows the place last in day 2.
        tabs.selectedItemId = R.id.nav_coupon
        // Waits for the coupons to load so the card can be found by its name.
        waitUntil { activity.couponRow("台北君悅酒店") != null }
        activity.couponRow("台北君悅酒店")!!.findViewById<View>(R.id.btn_add_destination)!!.performClick()
        // Index 1 picks day 2.
        activity.addToDayAndSave(1)
        // 12 rows plus the new place is 13; the wait also needs the Trips tab to be selected
        // again.
        waitUntil { tabs.selectedItemId == R.id.nav_main && activity.tripRows()?.size == 13 }
        // The place sits at row 11, after day 2's three places at 8 to 10, which pushes the add
        // row to 12.
        assertEquals("1001", (activity.tripRows()!![11] as Poi).poi_id)
        // The Coupons tab still shows its coupons.
        tabs.selectedItemId = R.id.nav_coupon
        waitUntil { activity.couponRow("台北君悅酒店") != null }
        // Day 1's first place, added to day 1 from its detail: trip detail shows it, and a row's edit
        // opens the place editor.
        tabs.selectedItemId = R.id.nav_main
        // Back on Trips the list still has 13 rows, so the tab kept its screen.
        waitUntil { activity.tripRows()?.size == 13 }
        // Tapping row 2's image opens that place's detail.
        activity.findViewById<RecyclerView>(R.id.list)!!.row(2).findViewById<View>(R.id.layout_img_poi)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_add_poi) != null }
        activity.findViewById<View>(R.id.btn_add_poi)!!.performClick()
        // Index 0 picks day 1.
        activity.addToDayAndSave(0)
        // One more place makes 14 rows.
        waitUntil { activity.tripRows()?.size == 14 }
        // Day 1 now has five places at rows 2 to 6; the new one is last, at 6, and matches the
        // server's last tpid.
        assertEquals(serverTrip().days[0].pois.last().tpid, (activity.tripRows()!![6] as Poi).tpid)
        // After this round trip, a row's edit button must still open the place editor.
        activity.findViewById<RecyclerView>(R.id.list)!!.row(2).findViewById<View>(R.id.btn_edit_poi)!!.performClick()
        waitUntil { activity.findViewById<View>(R.id.btn_save2) != null }
    }
}
