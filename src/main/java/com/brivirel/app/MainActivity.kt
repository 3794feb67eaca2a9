/*
 * Hosts three navigation graphs behind a bottom bar, each in its own NavHostFragment found by a
 * tag built from its index. setupNavigation attaches the selected host, detaches the others and
 * wires the selection, reselection and back-stack listeners. Those listeners share mutable Ref
 * boxes and the selectedNavHost LiveData, so a change made by one is seen by all. Back and Up go
 * first to the top fragment of the visible host. EventBus events switch to the main tab; the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.brivirel.app

import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.navigation.makeFragmentName
import app.navigation.obtainNavHostFragment
import app.databinding.BackStackListener as ActivityBackStackListener
import app.databinding.EventBusHolder
import app.databinding.NavHostTitleObserver
import app.trip.event.SelectOrCreateTrip
import app.trip.event.PoiInserted
import app.biz.main.nav.BackStackListener
import app.biz.main.nav.MainNavItemReselectedListener
import app.biz.main.nav.MainNavItemSelectedListener
import app.biz.main.nav.MemoryViewModel
import app.trip.core.ui.AppBarController
import com.brivirel.app.base.BackHandlingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private lateinit var bottomNavigationView: BottomNavigationView
    private var navHostLiveData: LiveData<NavHostFragment>? = null
    lateinit var appBarOnChange: AppBarController

    override fun onBackPressed() {
        val navHost = navHostLiveData?.value
        // The last fragment in the visible host's child manager is the one on screen. It may
        // consume back; otherwise the activity's default back runs, which also happens while no
        // host is set yet.
        val fragment = navHost?.childFragmentManager?.fragments?.lastOrNull()
        if (fragment !is BackHandlingFragment || !fragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus, MemoryViewModel init
        EventBusHolder.bus.register(this)
        MemoryViewModel.instance

        setContentView(R.layout.activity_main)

        bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        appBarOnChange = AppBarController(this@MainActivity, bottomNavigationView)
        // With saved state, setup waits for onRestoreInstanceState, which Android calls only when
        // a bundle exists. So setupNavigation runs once per creation and its listeners are not
        // added twice.
        if (savedInstanceState == null) {
            setupNavigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.bus.unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navHost = navHostLiveData?.value
        val fragment = navHost?.childFragmentManager?.fragments?.lastOrNull()
        return if (item.itemId == android.R.id.home) {
            // Up is offered to the top fragment first. If that fragment does not use it, Up
            // becomes a back press, so a BackHandlingFragment can still intercept it; home always
            // reports handled.
            if (fragment != null && fragment.onOptionsItemSelected(item)) true
            else {
                onBackPressed()
                true
            }
        } else super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun onPoiInsert(event: PoiInserted) {
        // Setting the selected id goes through the item-selected listener as a tap would, so the
        // listener installed in setupNavigation handles the switch.
        bottomNavigationView.setSelectedItemId(R.id.nav_main)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Runs after super has restored view state, so setupNavigation compares against the bottom
        // bar's restored selection.
        setupNavigation()
    }

    @Subscribe
    fun onSelectOrCreateTrip(event: SelectOrCreateTrip) {
        Timber.d("onSelectOrCreateTrip")
        bottomNavigationView.setSelectedItemId(R.id.nav_main)
    }

    private fun setupNavigation() {
        val navGraphIds = listOf(R.xml.nav_main
                , R.xml.nav_coupon
                , R.xml.nav_me)
        // Setup the bottom navigation view with a list of navigation graphs
        val graphIdToTagMap = SparseArray<String>()
        val selectedNavHost = MutableLiveData<NavHostFragment>()

        val firstFragmentGraphId = Ref.IntRef()
        // switch between graphs
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = makeFragmentName(index)
            val navHostFragment =
                    obtainNavHostFragment(
                            supportFragmentManager,
                            fragmentTag,
                            navGraphId,
                            R.id.nav_host_container)
            // Graph ids are compared with bottom-bar item ids below, so each menu item id has to
            // equal the id of its graph.
            val graphId = navHostFragment.navController.graph.id

            // Index 0, the nav_main graph, is the home tab that the selection and back-stack
            // listeners compare against through firstFragmentGraphId.
            if (index == 0) {
                firstFragmentGraphId.element = graphId
            }

            // Save to the map
            graphIdToTagMap.put(graphId, fragmentTag)

            // Attach or detach nav graph fragment depending on which one is the selected item
            if (bottomNavigationView.selectedItemId == graphId) {

                // selectedNavHost holds the visible nav host; back, Up and the title observer all
                // read it.
                selectedNavHost.value = navHostFragment

                // the first graph becomes the primary navigation fragment
                val isPrimary = index == 0

                // commitNow applies the attach or detach before the next graph is handled and
                // before deep links are checked. The primary navigation fragment is set only when
                // the selected tab is the first graph.
                supportFragmentManager.beginTransaction()
                        .attach(navHostFragment)
                        .apply { if (isPrimary) setPrimaryNavigationFragment(navHostFragment) }
                        .commitNow()
            } else {
                supportFragmentManager.beginTransaction()
                        .detach(navHostFragment)
                        .commitNow()
            }
        }

        val selectedItemTag = Ref.ObjectRef<String?>()
        // This is null when the selected item id matches no graph. For example, with the coupon
        // tab selected its tag differs from the first tag, so isOnFirstFragment starts false.
        selectedItemTag.element = graphIdToTagMap[bottomNavigationView.selectedItemId]
        val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId.element]
        val isOnFirstFragmentRef = Ref.BooleanRef()
        isOnFirstFragmentRef.element = selectedItemTag.element == firstFragmentTag
        bottomNavigationView.setOnNavigationItemSelectedListener(MainNavItemSelectedListener(supportFragmentManager, graphIdToTagMap, selectedItemTag, firstFragmentTag, isOnFirstFragmentRef, selectedNavHost))

        bottomNavigationView.setOnNavigationItemReselectedListener(MainNavItemReselectedListener(graphIdToTagMap, supportFragmentManager))
        // Handle deep link
        navGraphIds.forEachIndexed { index, navGraphId ->
            val navHostFragment = obtainNavHostFragment(
                    supportFragmentManager,
                    makeFragmentName(index),
                    navGraphId,
                    R.id.nav_host_container)
            // A host that accepts the intent's deep link selects its graph's item. If more than
            // one host accepts, the last in list order wins.
            if (navHostFragment.navController.handleDeepLink(intent)) {
                navHostFragment.navController.graph.apply {
                    bottomNavigationView.selectedItemId = id
                }
            }
        }
        // Whenever the backstack changes!
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(bottomNavigationView, isOnFirstFragmentRef, supportFragmentManager, firstFragmentTag, firstFragmentGraphId, selectedNavHost))

        navGraphIds.forEachIndexed { index, _ ->
            supportFragmentManager.findFragmentByTag(makeFragmentName(index))?.let {
                val navController = (it as NavHostFragment).navController
                // Every host, attached or detached, reports its destination changes to the app bar
                // controller.
                navController.addOnDestinationChangedListener(appBarOnChange)
            }
        }
        // A second back-stack listener, separate from the navigation one added above; both fire on
        // each back-stack change.
        supportFragmentManager.addOnBackStackChangedListener(ActivityBackStackListener(this))
        selectedNavHost.observe(this, NavHostTitleObserver(this))
        // Published last, so back and Up only use the host once every listener is in place.
        navHostLiveData = selectedNavHost
    }
}
