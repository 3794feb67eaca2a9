package com.brivirel.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LoggerHolder
import app.trip.event.EmptyEvent
import app.trip.event.PoiInserted
import app.biz.main.nav.MemoryViewModel
import com.brivirel.app.database.AppDataBase
import com.brivirel.app.database.Session
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import com.brivirel.app.network.SessionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        TestBackend.server
        // Signed in: the stand-in's seeded member, its token in ApiService and a Session row.
        val resp = ApiService.travel98Api.session(
            SessionRequest("email", "traveller@example.com", "trip1234")).blockingGet()
        ApiService.setAccessToken(resp.access_token)
        AppDataBase.getInstance().sessionDao()
            .insertSession(Session(lasttoken = resp.lasttoken, access_token = resp.access_token, user_id = resp.profile.user_id))
            .blockingAwait()
    }

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun MainActivity.visibleHost() =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { !it.isDetached }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        waitUntil { true }
    }

    private fun MainActivity.current() = visibleHost().navController.currentDestination?.id

    /** Opens the trips tab's area picker through its "create a trip" menu item. */
    private fun MainActivity.openAreaPicker() {
        shadowOf(this).clickMenuItem(R.id.action_add_trip)
        waitUntil { current() == R.id.areaFragment }
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }

    @Test
    fun tabsKeepTheirOwnBackStacksAndReselectReturnsToStart() {
        val activity = start().get()
        waitUntil { activity.supportActionBar?.title == activity.getString(R.string.tab_trips) }
        activity.openAreaPicker()
        activity.click(R.id.nav_coupon)
        assertEquals(R.id.couponFragment, activity.current())
        assertEquals(activity.getString(R.string.tab_coupons), activity.supportActionBar?.title)
        activity.click(R.id.nav_me)
        assertEquals(R.id.meFragment, activity.current())
        activity.click(R.id.nav_main)
        assertEquals(R.id.areaFragment, activity.current())
        activity.click(R.id.nav_main)
        waitUntil { activity.current() == R.id.myTripsFragment }
        // The shared currencies and coupons were preloaded from the backend.
        waitUntil {
            MemoryViewModel.instance.couponsState.value?.state == NetworkState.State.SUCCESS &&
                MemoryViewModel.instance.currenciesState.value?.state == NetworkState.State.SUCCESS
        }
    }

    @Test
    fun backPopsTheTabThenReturnsToTheFirstTabAndUpActsAsBack() {
        val activity = start().get()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        waitUntil { activity.current() == R.id.myTripsFragment }
        activity.openAreaPicker()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { activity.current() == R.id.myTripsFragment }
        activity.openAreaPicker()
        activity.click(R.id.nav_me)
        activity.onBackPressed()
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(R.id.areaFragment, activity.current())
        activity.onBackPressed()
        waitUntil { activity.current() == R.id.myTripsFragment }
    }

    @Test
    fun titleIsTheDestinationsLabelFilledFromItsArguments() {
        val activity = start().get()
        waitUntil { activity.supportActionBar?.title == activity.getString(R.string.tab_trips) }
        activity.openAreaPicker()
        assertEquals(activity.getString(R.string.create_a_trip), activity.supportActionBar?.title)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val content = activity.findViewById<View>(R.id.nav_host_container)!!
        waitUntil { content.withText("台灣") != null }
        content.withText("台灣")!!.performClick()
        waitUntil { activity.current() == R.id.citiesFragment }
        assertEquals("台灣", activity.supportActionBar?.title)
    }

    @Test
    fun poiInsertedAndEmptyEventSelectTheFirstTab() {
        val controller = start()
        val activity = controller.get()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        activity.click(R.id.nav_coupon)
        LoggerHolder.logger.post(EmptyEvent())
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(R.id.myTripsFragment, activity.visibleHost().navController.currentDestination?.id)
        activity.click(R.id.nav_me)
        LoggerHolder.logger.post(PoiInserted(Poi(poi_id = "1001")))
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        controller.pause().stop().destroy()
    }
}
