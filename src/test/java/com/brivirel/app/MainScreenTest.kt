/*
 * Tests MainActivity's bottom tabs under Robolectric. Each tab has its own NavHostFragment and
 * only the selected one is attached, so current and visibleHost read the destination from that
 * host. The tests cover tab back stacks, the Back and Up keys, action bar titles taken from
 * destination labels and arguments, a loading screen that holds Back, and bus events that switch
 * to the first tab. The last test uses AuthActivity's web view to check the page title. Before
 * each test, the app state is cleared and a user signs in.
 */
package com.brivirel.app

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.auth.ui.LinkClickableSpan
import app.biz.main.nav.MemoryViewModel
import app.databinding.EventBusHolder
import app.databinding2.TripFormBindingBase
import app.databinding2.WelcomeBindingBase
import app.trip.event.SelectOrCreateTrip
import app.trip.event.PoiInserted
import com.brivirel.app.base.BackHandlingFragment
import com.brivirel.app.biz.AuthActivity
import com.brivirel.app.network.ApiService
import com.brivirel.app.network.CreateTrip
import com.brivirel.app.network.NetworkState
import com.brivirel.app.network.Poi
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun signedIn() {
        clearAppState()
        signIn()
    }

    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * single throws unless exactly one host is attached, so this also checks that only the
     * selected tab's host is live.
     */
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

    /**
     * Searches depth first in child order and returns the first TextView whose text equals this
     * text exactly, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }

    @Test
    fun tabsKeepTheirOwnBackStacksAndReselectReturnsToStart() {
        val activity = start().get()
        // The title is set by an observer after setup, so the test waits for it rather than
        // reading it at once.
        waitUntil { activity.supportActionBar?.title == activity.getString(R.string.tab_trips) }
        activity.openAreaPicker()
        activity.click(R.id.nav_coupon)
        assertEquals(R.id.couponFragment, activity.current())
        assertEquals(activity.getString(R.string.tab_coupons), activity.supportActionBar?.title)
        activity.click(R.id.nav_me)
        assertEquals(R.id.meFragment, activity.current())
        activity.click(R.id.nav_main)
        // The trips tab kept its stack while other tabs were shown. Selecting it again then pops
        // back to its start destination, myTripsFragment.
        assertEquals(R.id.areaFragment, activity.current())
        activity.click(R.id.nav_main)
        waitUntil { activity.current() == R.id.myTripsFragment }
        // The shared currencies and coupons were preloaded from the backend.
        waitUntil {
            // The shared state in MemoryViewModel must have loaded both currencies and coupons.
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
        // android.R.id.home is the Up item, and here it behaves like Back.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil { activity.current() == R.id.myTripsFragment }
        activity.openAreaPicker()
        activity.click(R.id.nav_me)
        // Back at the start of the Me tab returns to the first tab and leaves that tab's stack at
        // areaFragment. Only the next Back pops it.
        activity.onBackPressed()
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(R.id.areaFragment, activity.current())
        activity.onBackPressed()
        waitUntil { activity.current() == R.id.myTripsFragment }
    }

    @Test
    fun aLoadingScreenKeepsBack() {
        signInAsNewMember()
        ApiService.travel98Api.create_trip(CreateTrip.Request(CreateTrip.Summary("JP-KYO", "京都", "I", "2025/10/01", "3",
            "", "D", "Kyoto in autumn", "2025/09/01", "test"), 3)).blockingGet()
        val activity = start().get()
        // Returns the destination fragment only while it is resumed, so a screen that is still
        // starting does not count.
        fun screen() = activity.visibleHost().childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }
        val decor = activity.window.decorView
        waitUntil { decor.withText("Kyoto in autumn") != null }
        var row = decor.withText("Kyoto in autumn")!!
        // Climbs to the nearest ancestor that has a click listener, which is the trip's row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        waitUntil { decor.withText("Kyoto in autumn") != null && activity.current() == R.id.trip_detail }
        waitUntil { decor.findViewById<View>(R.id.txt_edit) != null }
        decor.findViewById<View>(R.id.txt_edit)!!.performClick()
        waitUntil { activity.current() == R.id.trip_edit && screen()?.view != null }
        // The save request is held on its way to the backend, so the screen stays loading.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        try {
            DataBindingUtil.getBinding<TripFormBindingBase>(screen()!!.requireView())!!.createButton.performClick()
            waitUntil { (screen() as BackHandlingFragment).isLoading }
            activity.onBackPressed()
            waitUntil { true }
            // Back is ignored while the save is loading, so the edit screen stays.
            assertEquals(R.id.trip_edit, activity.current())
        } finally {
            // Reset in finally, so the other tests get the real schedulers back.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun titleIsTheDestinationsLabelFilledFromItsArguments() {
        val activity = start().get()
        waitUntil { activity.supportActionBar?.title == activity.getString(R.string.tab_trips) }
        activity.openAreaPicker()
        assertEquals(activity.getString(R.string.create_a_trip), activity.supportActionBar?.title)
        // The infix and binds tighter than !=, so this tests the Up flag on its own: a destination
        // that is not the start shows the Up arrow.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val content = activity.findViewById<View>(R.id.nav_host_container)!!
        waitUntil { content.withText("台灣") != null }
        content.withText("台灣")!!.performClick()
        waitUntil { activity.current() == R.id.citiesFragment }
        // The cities screen's title comes from its arguments, which here means the area that was
        // tapped.
        assertEquals("台灣", activity.supportActionBar?.title)
    }

    @Test
    fun poiInsertedAndSelectOrCreateTripSelectTheFirstTab() {
        val controller = start()
        val activity = controller.get()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        activity.click(R.id.nav_coupon)
        // Posting SelectOrCreateTrip must switch to the first tab at its start destination.
        EventBusHolder.bus.post(SelectOrCreateTrip())
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        assertEquals(R.id.myTripsFragment, activity.visibleHost().navController.currentDestination?.id)
        activity.click(R.id.nav_me)
        EventBusHolder.bus.post(PoiInserted(Poi(poi_id = "1001")))
        waitUntil { bottomNav.selectedItemId == R.id.nav_main }
        // Destroyed here because the bus outlives the test, and screens leave the bus only when
        // they close.
        controller.pause().stop().destroy()
    }

    @Test
    fun aLinkToAPageOpensTheWebViewWithThePagesTitle() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val host = activity.navHostFragment
        fun screen() = host.childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }?.view
        waitUntil { screen() != null }
        DataBindingUtil.getBinding<WelcomeBindingBase>(screen()!!)!!.btnSignIn.performClick()
        waitUntil { host.navController.currentDestination?.id == R.id.register && screen() != null }
        val text = screen()!!.findViewById<TextView>(R.id.txt_sign_in_now)!!
        (text.text as Spanned).getSpans(0, text.text.length, LinkClickableSpan::class.java)
            .first { it.span.url.endsWith("/privacy") }.onClick(text)
        waitUntil { host.navController.currentDestination?.id == R.id.webViewFragment && screen() != null }
        val webView = screen() as WebView
        assertEquals("https://brivirel.example/privacy", shadowOf(webView).lastLoadedUrl)
        // Until the page has finished loading, the title is the loading string.
        assertEquals(activity.getString(R.string.loading), activity.supportActionBar?.title)
        // Robolectric's WebView loads nothing; this stands in for the engine finishing the page.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // After onPageFinished the title becomes the web view's own page title.
        assertEquals(webView.title, activity.supportActionBar?.title)
    }
}
