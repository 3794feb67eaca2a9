package com.brivirel.app

import android.view.View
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        clearAppState()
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

    @Test
    fun tabsShowTheirOwnStartScreens() {
        val activity = start().get()
        waitUntil { activity.supportActionBar?.title == activity.getString(R.string.tab_trips) }
        activity.click(R.id.nav_coupon)
        assertEquals(R.id.couponFragment, activity.visibleHost().navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.tab_coupons), activity.supportActionBar?.title)
        activity.click(R.id.nav_me)
        assertEquals(R.id.meFragment, activity.visibleHost().navController.currentDestination?.id)
        activity.click(R.id.nav_main)
        assertEquals(R.id.myTripsFragment, activity.visibleHost().navController.currentDestination?.id)
        // The shared currencies and coupons were preloaded from the backend.
        waitUntil {
            MemoryViewModel.instance.couponsState.value?.state == NetworkState.State.SUCCESS &&
                MemoryViewModel.instance.currenciesState.value?.state == NetworkState.State.SUCCESS
        }
    }

    @Test
    fun backAndUpFromAnotherTabsStartReturnToTheFirstTab() {
        val activity = start().get()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        activity.click(R.id.nav_me)
        activity.onBackPressed()
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(R.id.myTripsFragment, activity.visibleHost().navController.currentDestination?.id)
        activity.click(R.id.nav_coupon)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(activity.getString(R.string.tab_trips), activity.supportActionBar?.title)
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
